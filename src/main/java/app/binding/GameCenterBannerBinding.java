/*
 * Gives typed access to the cover image and three text views of the
 * LayoutIds.item_game_center_activity_banner layout. inflate builds the layout and hands its root
 * to bind. bind finds each id in order and constructs the binding only when all four are present.
 * Otherwise it throws a NullPointerException naming the first missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GameCenterBannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RoundImageView coverImage;

    @NonNull
    public final AppCompatTextView firstMessageText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView bodyText;

    public GameCenterBannerBinding(
            @NonNull FrameLayout root,
            @NonNull RoundImageView coverImage,
            @NonNull AppCompatTextView firstMessageText,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView bodyText
    ) {
        this.root = root;
        this.coverImage = coverImage;
        this.firstMessageText = firstMessageText;
        this.nameText = nameText;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so that the returned view is the banner root, then adds it
     * to parent only when attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static GameCenterBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.item_game_center_activity_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up image_cover, msg1, name and text in that order. msg1 becomes firstMessageText and
     * text becomes bodyText, and each is cast to AppCompatTextView.
     */
    @NonNull
    public static GameCenterBannerBinding bind(@NonNull View root) {
        // viewId is updated before each lookup. For example, if image_cover is found but msg1 is
        // not, the thrown message names msg1.
        int viewId = ViewIds.image_cover;
        // Any missing view leaves the block with viewId naming it.
        missingId:
        {
            RoundImageView coverImage = ViewBindings.findChildViewById(root, viewId);
            if (coverImage == null) {
                break missingId;
            }

            viewId = ViewIds.msg1;
            AppCompatTextView firstMessageText = ViewBindings.findChildViewById(root, viewId);
            if (firstMessageText == null) {
                break missingId;
            }

            viewId = ViewIds.name;
            AppCompatTextView nameText = ViewBindings.findChildViewById(root, viewId);
            if (nameText == null) {
                break missingId;
            }

            viewId = ViewIds.text;
            AppCompatTextView bodyText = ViewBindings.findChildViewById(root, viewId);
            if (bodyText == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. root must be a FrameLayout, or this
            // cast throws ClassCastException.
            return new GameCenterBannerBinding((FrameLayout) root, coverImage, firstMessageText,
                    nameText, bodyText);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }
}
