/*
 * Wraps an already inflated item view rooted in a FrameLayout, finding an avatar ImageView, a
 * nickname text view and a FrameLayout with id selected. Because only bind is available, the
 * caller supplies the inflated root, and a missing child throws a NullPointerException that names
 * its id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class UserSelectItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final AppCompatTextView nickname;

    @NonNull
    public final FrameLayout selected;

    public UserSelectItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView avatar,
            @NonNull AppCompatTextView nickname,
            @NonNull FrameLayout selected) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nickname = nickname;
        this.selected = selected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserSelectItemBinding bind(@NonNull View rootView) {
        int id;
        // Children are checked in the order avatar, nickname, selected; id is set before each find
        // so that a break leaves it on the first null result.
        missingId: {
            id = ViewIds.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = ViewIds.nickname;
            AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }
            id = ViewIds.selected;
            FrameLayout selected = ViewBindings.findChildViewById(rootView, id);
            if (selected == null) {
                break missingId;
            }
            // The root cast needs a FrameLayout top view; otherwise ClassCastException is thrown
            // here.
            return new UserSelectItemBinding((FrameLayout) rootView, avatar, nickname, selected);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
