/*
 * Binds one row of the list in the share-live-room-to-users dialog: a ConstraintLayout root with
 * an Avatar, a share button and a nickname TextView. inflate creates the row, and bind resolves
 * the three children in order, failing fast on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ShareLiveRoomToUsersItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Avatar avatar;
    @NonNull
    public final AppCompatButton btnShare;
    @NonNull
    public final TextView nickname;

    public ShareLiveRoomToUsersItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Avatar avatar,
            @NonNull AppCompatButton btnShare,
            @NonNull TextView nickname) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.btnShare = btnShare;
        this.nickname = nickname;
    }

    @NonNull
    public static ShareLiveRoomToUsersItemBinding bind(@NonNull View rootView) {
        // avatar is searched first; if it is absent, btn_share and nickname are never looked up
        // and the message names avatar.
        int id = ViewIds.avatar;
        Avatar avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = ViewIds.btn_share;
            AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare != null) {
                id = ViewIds.nickname;
                TextView nickname = ViewBindings.findChildViewById(rootView, id);
                if (nickname != null) {
                    // The constructor runs only with all three children found; a root that is not
                    // a ConstraintLayout throws ClassCastException here.
                    return new ShareLiveRoomToUsersItemBinding((ConstraintLayout) rootView, avatar, btnShare, nickname);
                }
            }
        }
        // id holds whichever of the three IDs failed, because each step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShareLiveRoomToUsersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; a non-null parent still supplies the root's layout
        // params.
        View root = inflater.inflate(LayoutIds.item_dialog_share_live_room_to_users, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, and the root is added before bind
            // runs, so a failed bind leaves it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that was inflated or passed to bind; the field is final, so the binding
        // never replaces it.
        return rootLayout;
    }
}
