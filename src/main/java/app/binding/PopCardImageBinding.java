/*
 * Binds the fragment_home_pop_card_image layout, a FrameLayout root containing a CardView and an
 * ImageView. inflate creates the view tree and forwards its root to bind. bind requires both
 * children and otherwise throws a NullPointerException naming the id it failed on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PopCardImageBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CardView vContent;

    public PopCardImageBinding(@NonNull FrameLayout root,
            @NonNull ImageView image,
            @NonNull CardView vContent) {
        this.root = root;
        this.image = image;
        this.vContent = vContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopCardImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching is done separately below and needs
        // a non-null parent when requested.
        View root = inflater.inflate(LayoutIds.fragment_home_pop_card_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopCardImageBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with its id for the error below.
        missingId: {
            id = ViewIds.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Checked only after image was found; if both are absent, the error reports image, not
            // v_content.
            id = ViewIds.v_content;
            CardView vContent = ViewBindings.findChildViewById(rootView, id);
            if (vContent == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // FrameLayout.
            return new PopCardImageBinding((FrameLayout) rootView, image, vContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
