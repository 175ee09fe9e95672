/*
 * Wraps an inflated FrameLayout item layout that holds one required TextView. inflate builds the
 * view tree and passes its root to bind. bind finds the TextView beneath that root and keeps both
 * as final fields, or throws when the TextView is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AnchorStickerConfigBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    public AnchorStickerConfigBinding2(@NonNull FrameLayout root, @NonNull TextView textView) {
        this.rootView = root;
        this.textView = textView;
    }

    @NonNull
    public static AnchorStickerConfigBinding2 bind(@NonNull View view) {
        int id;
        id = ViewIds.textView;
        // The explicit cast fails with ClassCastException if the view under this id is not a
        // TextView. A null result means the id was not found anywhere below view.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new AnchorStickerConfigBinding2((FrameLayout) view, textView);
        }
        // Reached only when the lookup returned null. getResourceName turns the numeric id into
        // its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static AnchorStickerConfigBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so parent only supplies layout params. Attaching
        // happens on the next lines, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.item_fragment_anchor_sticker_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
