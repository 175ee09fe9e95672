/*
 * Binds one user row of the share menu dialog: a FrameLayout root with an Avatar widget, an
 * ImageView and a TextView. inflate creates the row from item_dialog_share_menu_user and hands it
 * to bind. bind resolves the three children, failing with the resource name of the first one not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

/**
 * A view binding class for the layout {@code res/layout/item_dialog_share_menu_user.xml}.
 */
public final class DialogShareMenuUserBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final ImageView checkedIcon;

    @NonNull
    public final TextView nicknameText;

    public DialogShareMenuUserBinding(@NonNull FrameLayout rootView, @NonNull Avatar avatar,
            @NonNull ImageView checkedIcon, @NonNull TextView nicknameText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.checkedIcon = checkedIcon;
        this.nicknameText = nicknameText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareMenuUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params, and the row is attached separately
        // below. With attachToParent true, a null parent would fail on addView.
        View root = inflater.inflate(LayoutIds.item_dialog_share_menu_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareMenuUserBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // Each null result breaks out of the block with id left on that lookup, and the lines
        // after the block turn that id into the error message.
        missingId: {
            id = ViewIds.avatar;
            // findChildViewById is generic, so its result is cast to Avatar at this assignment. A
            // view of another class under this id would raise ClassCastException.
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.iv_checked;
            ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkedIcon == null) {
                break missingId;
            }

            id = ViewIds.nickname;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            return new DialogShareMenuUserBinding((FrameLayout) rootView, avatar, checkedIcon,
                    nicknameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
