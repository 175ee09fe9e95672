/*
 * Binds item_location, a FrameLayout row with an arrow image and a location name text. inflate
 * builds the row, and bind resolves both children before constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LocationItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    /**
     * arrowButton is an image view taken from id btn_arrow, not a Button subclass.
     */
    @NonNull
    public final AppCompatImageView arrowButton;

    @NonNull
    public final TextView locationNameText;

    public LocationItemBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView arrowButton, @NonNull TextView locationNameText) {
        this.root = root;
        this.arrowButton = arrowButton;
        this.locationNameText = locationNameText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LocationItemBinding inflate(@NonNull LayoutInflater source, @Nullable ViewGroup root, boolean attachToRoot) {
        int view = LayoutIds.item_location;
        // The row is inflated with attachToRoot false, so root only supplies layout parameters.
        // The attach is the addView below, which runs before bind checks the children.
        View rootView = source.inflate(view, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static LocationItemBinding bind(@NonNull View view) {
        // btn_arrow is checked before text_location_name. If both are missing, the message names
        // btn_arrow, because id is not advanced after the first failed lookup.
        int id = ViewIds.btn_arrow;
        AppCompatImageView arrowButton = ViewBindings.findChildViewById(view, id);
        if (arrowButton != null) {
            id = ViewIds.text_location_name;
            TextView locationNameText = ViewBindings.findChildViewById(view, id);
            if (locationNameText != null) {
                // The cast of the root to FrameLayout happens only after both children are found.
                return new LocationItemBinding((FrameLayout) view, arrowButton, locationNameText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
