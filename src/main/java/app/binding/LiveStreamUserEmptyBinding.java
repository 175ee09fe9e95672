/*
 * Binds an empty-state layout for a live-stream user list, with an image and a hint text under a
 * ConstraintLayout root. The one-argument inflate delegates to the three-argument one with no
 * parent; that one inflates, optionally attaches, and passes the root to bind for the child
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveStreamUserEmptyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView hintText;

    public LiveStreamUserEmptyBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
            @NonNull TextView hintText) {
        this.root = root;
        this.image = image;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveStreamUserEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container and is not
        // attached; the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveStreamUserEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_live_stream_user_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveStreamUserEmptyBinding bind(@NonNull View rootView) {
        int id;
        // On the first failed lookup, control breaks out of this block with id still set to that
        // view's id, which the code after the block reports.
        missingId: {
            id = ViewIds.imageView3;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.textView;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type fails this cast.
            return new LiveStreamUserEmptyBinding((ConstraintLayout) rootView, image, hintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
