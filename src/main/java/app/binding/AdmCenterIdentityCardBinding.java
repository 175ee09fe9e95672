/*
 * Binds the three child views of the identity card item layout to typed final fields, so callers
 * reach them without repeated lookups. inflate builds the view tree from the layout and hands its
 * root to bind. bind looks each child up by ID in a fixed order and builds the binding only when
 * all of them are found; otherwise it throws, naming the first ID it could not find. The instance
 * holds no other state, and getRoot returns the same FrameLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 管理中心-身分证
 * Layout/item_adm_center_identity_card
 */
public final class AdmCenterIdentityCardBinding implements ViewBinding {

    /**
     * The root of the inflated layout, which is also the view passed to bind.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /** 头像 */
    @NonNull
    public final AppCompatImageView avatarImage;

    /**
     * Bound to the view with ID tv_identity_day and typed as AppCompatTextView, so the view in the
     * layout must be of that type.
     */
    @NonNull
    public final AppCompatTextView identityDayText;

    @NonNull
    public final TextView nicknameText;

    public AdmCenterIdentityCardBinding(@NonNull FrameLayout rootLayout,
            @NonNull AppCompatImageView avatarImage,
            @NonNull AppCompatTextView identityDayText,
            @NonNull TextView nicknameText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.identityDayText = identityDayText;
        this.nicknameText = nicknameText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AdmCenterIdentityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so the parent only supplies layout
        // parameters. The root is then added by the explicit addView below, and only when the
        // caller asks for it.
        View root = inflater.inflate(LayoutIds.item_adm_center_identity_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdmCenterIdentityCardBinding bind(@NonNull View rootView) {

        int id;
        // id always holds the ID being searched, so when a lookup returns null and the block
        // breaks, the code after it knows which view was missing. For example, if iv_avatar is
        // found but tv_identity_day is not, id still equals tv_identity_day when the message is
        // built.
        missingId: {
            id = ViewIds.iv_avatar;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.tv_identity_day;
            AppCompatTextView identityDayText = ViewBindings.findChildViewById(rootView, id);
            if (identityDayText == null) {
                break missingId;
            }

            id = ViewIds.tv_nickname;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another type throws
            // ClassCastException here.
            return new AdmCenterIdentityCardBinding((FrameLayout) rootView, avatarImage,
                    identityDayText, nicknameText);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the exception
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
