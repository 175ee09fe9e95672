/*
 * Binds an already inflated chest reward layout: bind looks up the icon, label and rolling value
 * views under a given root, and either returns a holder with all four views or throws an exception
 * naming the first id it could not find. There is no inflate method here, so the caller supplies a
 * root whose view tree already contains these ids.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.widget.RollingTextView;

public final class ChestRewardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView chestIcon;

    @NonNull
    public final TextView chestText;

    @NonNull
    public final RollingTextView chestValue;

    public ChestRewardBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView chestIcon,
            @NonNull TextView chestText,
            @NonNull RollingTextView chestValue
    ) {
        this.rootView = rootView;
        this.chestIcon = chestIcon;
        this.chestText = chestText;
        this.chestValue = chestValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChestRewardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        // The labeled block runs the lookups in order, and each miss stores its id and breaks out
        // to the error code after the block. Success returns from inside the block, so the code
        // after it runs only when a view is missing.
        missingId: {
            int iconImgId = ViewIds.chest_icon;
            ImageView chestIcon = ViewBindings.findChildViewById(rootView, iconImgId);
            if (chestIcon == null) {
                id = iconImgId;
                break missingId;
            }

            int tvMedalTabAchievementId = ViewIds.chest_text;
            TextView chestText = ViewBindings.findChildViewById(rootView, tvMedalTabAchievementId);
            if (chestText == null) {
                id = tvMedalTabAchievementId;
                break missingId;
            }

            int tvMedalTabEventId = ViewIds.chest_value;
            RollingTextView chestValue = ViewBindings.findChildViewById(rootView, tvMedalTabEventId);
            if (chestValue == null) {
                id = tvMedalTabEventId;
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, and it is
            // reached only after all three children were found.
            return new ChestRewardBinding((LinearLayout) rootView,  chestIcon,  chestText,  chestValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
