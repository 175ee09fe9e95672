/*
 * Binds the item_fragment_pk_invite_item layout. inflate creates the layout and bind finds the
 * avatar, the invite button and the two text views by id, then casts the root to ConstraintLayout.
 * A missing child stops bind with a NullPointerException naming its id, and the fields are fixed
 * once the object is constructed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

public final class ItemFragmentPkInviteItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Avatar avatar;
    @NonNull
    public final AppCompatButton btnInvite;
    @NonNull
    public final AppCompatTextView tvNickname;
    @NonNull
    public final AppCompatTextView tvOnline;

    public ItemFragmentPkInviteItemBinding(
            @NonNull ConstraintLayout root, 
            @NonNull Avatar avatar, 
            @NonNull AppCompatButton btnInvite, 
            @NonNull AppCompatTextView tvNickname, 
            @NonNull AppCompatTextView tvOnline) {
        this.root = root;
        this.avatar = avatar;
        this.btnInvite = btnInvite;
        this.tvNickname = tvNickname;
        this.tvOnline = tvOnline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in the order avatar, btn_invite, tv_nickname, tv_online. The first null breaks
     * out with id set to that lookup. For example, if only tv_online is missing, the first three
     * lookups succeed and the message names tv_online.
     */
    @NonNull
    public static ItemFragmentPkInviteItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.avatar;
            // A view with the avatar id but a class other than Avatar fails with
            // ClassCastException on this assignment, because of the generic return type.
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.btn_invite;
            AppCompatButton btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = ViewIds.tv_nickname;
            AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = ViewIds.tv_online;
            AppCompatTextView tvOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            // The cast happens after all four lookups. A root that is not a ConstraintLayout
            // therefore surfaces as ClassCastException only when every child exists.
            return new ItemFragmentPkInviteItemBinding(
                    (ConstraintLayout) rootView,
                    avatar,
                    btnInvite,
                    tvNickname,
                    tvOnline
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemFragmentPkInviteItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent
    ) {
        // parent, if given, only supplies layout params. Attaching is left to addToParent, which
        // requires a non-null parent.
        View item = inflater.inflate(LayoutIds.item_fragment_pk_invite_item, parent, false);
        if (addToParent) {
            parent.addView(item);
        }
        return bind(item);
    }
}
