/*
 * Holds typed references to the ten views of a fan club level card rooted at a
 * ColorFilterFrameLayout: a wrapper frame, two icons, a progress bar, four text views and a
 * divider. The class has no inflate, so callers must pass an already obtained view tree to bind.
 * bind resolves the nine children in a fixed order, nesting each lookup inside the success of the
 * previous one. It builds the binding only once every child is present.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.ColorFilterFrameLayout;
import com.dormelor.app.widget.LinearProgressBar;
import app.res.ViewIds;

public final class FanClubLevelBinding implements ViewBinding {

    @NonNull public final ColorFilterFrameLayout rootView;
    @NonNull public final FrameLayout frameLayout;
    @NonNull public final ImageView fanClubIcon;
    @NonNull public final ImageView levelIcon;
    @NonNull public final LinearProgressBar progressIndicator;
    /**
     * textPrimary and textSecondary are the views with ids textView7 and textView8. frameLayout
     * comes from frameLayout6 and divider from view4. Callers use the field names, not the ids.
     */
    @NonNull public final TextView textPrimary;
    @NonNull public final TextView textSecondary;
    @NonNull public final TextView closenessText;
    @NonNull public final TextView levelText;
    @NonNull public final View divider;

    public FanClubLevelBinding(
            @NonNull ColorFilterFrameLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView fanClubIcon,
            @NonNull ImageView levelIcon,
            @NonNull LinearProgressBar progressIndicator,
            @NonNull TextView textPrimary,
            @NonNull TextView textSecondary,
            @NonNull TextView closenessText,
            @NonNull TextView levelText,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.fanClubIcon = fanClubIcon;
        this.levelIcon = levelIcon;
        this.progressIndicator = progressIndicator;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.closenessText = closenessText;
        this.levelText = levelText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ColorFilterFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FanClubLevelBinding bind(@NonNull View view) {
        // id is left unassigned here and set just before each lookup, so at the throw below it
        // always holds the id of the lookup that returned null.
        int id;
        id = ViewIds.frameLayout6;
        // findChildViewById searches the descendants of view and returns null when none has that
        // id. Its result is cast to the declared type at this assignment, so a view of another
        // class fails with ClassCastException rather than returning null.
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = ViewIds.iv_fan_club_icon;
            ImageView fanClubIcon = ViewBindings.findChildViewById(view, id);
            if (fanClubIcon != null) {
                id = ViewIds.iv_level;
                ImageView levelIcon = ViewBindings.findChildViewById(view, id);
                if (levelIcon != null) {
                    id = ViewIds.linearProgressIndicator;
                    LinearProgressBar progressIndicator = ViewBindings.findChildViewById(view, id);
                    if (progressIndicator != null) {
                        id = ViewIds.textView7;
                        TextView textPrimary = ViewBindings.findChildViewById(view, id);
                        if (textPrimary != null) {
                            id = ViewIds.textView8;
                            TextView textSecondary = ViewBindings.findChildViewById(view, id);
                            if (textSecondary != null) {
                                id = ViewIds.tv_closeness;
                                TextView closenessText = ViewBindings.findChildViewById(view, id);
                                if (closenessText != null) {
                                    id = ViewIds.tv_level;
                                    TextView levelText = ViewBindings.findChildViewById(view, id);
                                    if (levelText != null) {
                                        id = ViewIds.view4;
                                        // divider is typed as plain View, so any kind of view
                                        // under view4 is accepted.
                                        View divider = ViewBindings.findChildViewById(view, id);
                                        if (divider != null) {
                                            // The cast of view to ColorFilterFrameLayout happens
                                            // only here, after all nine lookups succeed. A root of
                                            // the wrong type is therefore detected last and raises
                                            // ClassCastException, not the missing-view error.
                                            return new FanClubLevelBinding(
                                                    (ColorFilterFrameLayout) view,
                                                    frameLayout,
                                                    fanClubIcon,
                                                    levelIcon,
                                                    progressIndicator,
                                                    textPrimary,
                                                    textSecondary,
                                                    closenessText,
                                                    levelText,
                                                    divider
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if frameLayout6 through tv_closeness are found but tv_level is not, id is
        // tv_level. The message is "Missing required view with ID: " followed by the full resource
        // name that getResourceName returns for it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
