/*
 * Binds a layout whose root is itself a RoundImageView, so the binding holds one view that is both
 * its only field and the root returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormelor.app.widget.RoundImageView;
import app.res.LayoutIds;

public final class MeTabGameIconBinding implements ViewBinding {
    @NonNull
    public final RoundImageView roundImage;

    public MeTabGameIconBinding(@NonNull RoundImageView roundImage) {
        this.roundImage = roundImage;
    }

    @NonNull
    public static MeTabGameIconBinding bind(@NonNull View rootView) {
        // No children are looked up, so this null check is the only failure bind reports by name;
        // a root of another type fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new MeTabGameIconBinding((RoundImageView) rootView);
    }

    @NonNull
    public static MeTabGameIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand only when asked, so bind always
        // receives the image view itself.
        View root = inflater.inflate(LayoutIds.item_fragment_me_tab_game_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RoundImageView getRoot() {
        return roundImage;
    }
}
