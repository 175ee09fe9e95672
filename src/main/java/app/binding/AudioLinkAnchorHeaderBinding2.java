/*
 * Wraps a layout whose LinearLayout root has no child views bound, so the binding holds only that
 * root. inflate creates the view and hands it to bind, which only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

/**
 * Binding helper for the audio link anchor header "user more" item layout.
 */
public final class AudioLinkAnchorHeaderBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public AudioLinkAnchorHeaderBinding2(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AudioLinkAnchorHeaderBinding2 bind(@NonNull View root) {
        // Fails fast with a NullPointerException naming rootView when given null. A non-null view
        // that is not a LinearLayout fails the cast instead, with ClassCastException.
        if (root == null) throw new NullPointerException("rootView");
        return new AudioLinkAnchorHeaderBinding2((LinearLayout) root);
    }

    @NonNull
    public static AudioLinkAnchorHeaderBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View layout = inflater.inflate(LayoutIds.item_fragment_audio_link_anchor_header_user_more, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }
}
