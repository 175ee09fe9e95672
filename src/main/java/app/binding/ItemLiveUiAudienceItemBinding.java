/*
 * Binds the item_live_ui_audience_item layout, a FrameLayout root holding an Avatar2 and a
 * FrameLayout with the badge_admin id. inflate creates the layout and passes it to bind. bind
 * resolves both children and casts the root, and throws a NullPointerException naming the id if
 * either child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar2;

public final class ItemLiveUiAudienceItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Avatar2 avatar;
    @NonNull
    public final FrameLayout badgeAdmin;

    public ItemLiveUiAudienceItemBinding(
            @NonNull FrameLayout root, 
            @NonNull Avatar2 avatar, 
            @NonNull FrameLayout badgeAdmin) {
        this.root = root;
        this.avatar = avatar;
        this.badgeAdmin = badgeAdmin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * There are only two lookups. If avatar is found but badge_admin is not, id is left as
     * ViewIds.badge_admin and the message names it. A missing avatar stops bind before badge_admin
     * is searched.
     */
    @NonNull
    public static ItemLiveUiAudienceItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.avatar;
            Avatar2 avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.badge_admin;
            FrameLayout badgeAdmin = ViewBindings.findChildViewById(rootView, id);
            if (badgeAdmin == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after both children are found, and a root of another
            // class throws ClassCastException here.
            return new ItemLiveUiAudienceItemBinding(
                    (FrameLayout) rootView,
                    avatar,
                    badgeAdmin
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemLiveUiAudienceItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent
    ) {
        // Inflates without attaching so the item's root is returned. addToParent true needs a
        // non-null parent for addView.
        View item = inflater.inflate(LayoutIds.item_live_ui_audience_item, parent, false);
        if (addToParent) {
            parent.addView(item);
        }
        return bind(item);
    }
}
