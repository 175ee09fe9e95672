/*
 * Binds one row of the item_game_center_recently_played layout: a RoundImageView and a TextView
 * inside a LinearLayout root. inflate creates the row and bind pulls the two children by id,
 * failing with a NullPointerException that names whichever one is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for the item_game_center_recently_played layout.
 */
public final class RecentlyPlayedItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RoundImageView imageView;

    @NonNull
    public final TextView textView;

    public RecentlyPlayedItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull RoundImageView imageView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentlyPlayedItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflated row root is returned; parent, when given, still
        // shapes its layout params, and it is required when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_game_center_recently_played, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentlyPlayedItemBinding bind(@NonNull View rootView) {
        int id;
        // imageView is checked before textView, so when both are missing the exception names
        // imageView.
        missingId: {
            id = ViewIds.imageView;
            RoundImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = ViewIds.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // Casting the root requires the layout's top view to be a LinearLayout.
            return new RecentlyPlayedItemBinding((LinearLayout) rootView, imageView, textView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
