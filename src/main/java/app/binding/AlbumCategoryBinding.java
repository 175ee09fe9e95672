/*
 * Wraps a LinearLayout list item that holds a cover image and two text views, so callers use typed
 * fields instead of repeated lookups. inflate builds the view tree from
 * item_publish_trend_album_category and passes it to bind. bind looks up each child by id, stops
 * at the first one that is missing, and builds the binding only after all three are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class AlbumCategoryBinding implements ViewBinding {

    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatImageView coverImage;
    @NonNull public final AppCompatTextView countText;
    @NonNull public final AppCompatTextView nameText;

    public AlbumCategoryBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatImageView coverImage,
            @NonNull AppCompatTextView countText,
            @NonNull AppCompatTextView nameText
    ) {
        this.root = root;
        this.coverImage = coverImage;
        this.countText = countText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AlbumCategoryBinding bind(@NonNull View view) {
        // id is overwritten before every lookup, so when a lookup returns null it still holds that
        // view's id for the error message. For example, if image_cover and text_count are found
        // but text_name is not, the message names text_name.
        int id = ViewIds.image_cover;
        AppCompatImageView coverImage = ViewBindings.findChildViewById(view, id);
        if (coverImage != null) {
            id = ViewIds.text_count;
            AppCompatTextView countText = ViewBindings.findChildViewById(view, id);
            if (countText != null) {
                id = ViewIds.text_name;
                AppCompatTextView nameText = ViewBindings.findChildViewById(view, id);
                if (nameText != null) {
                    // The root cast runs only after all three children are found, so a root that
                    // is not a LinearLayout fails last, with ClassCastException.
                    return new AlbumCategoryBinding((LinearLayout) view, coverImage, countText, nameText);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AlbumCategoryBinding inflate(@NonNull LayoutInflater source, @Nullable ViewGroup root, boolean attachToRoot) {
        int view = LayoutIds.item_publish_trend_album_category;
        // Inflating with attachToRoot false still lets a non-null root supply layout parameters.
        // The attach is then done separately by addView when it is requested.
        View rootView = source.inflate(view, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

}
