/*
 * Holds direct references to the views of one level-lock privilege item, so callers can fill them
 * without repeated lookups. inflate builds the item layout, adds it to a parent only when asked,
 * and hands the root to bind. bind resolves each required child by id, so an instance exists only
 * when every one of them was found. The fields are final and never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LevelLockPrivilegeItemBinding implements ViewBinding {

    /**
     * Same object as the view passed to bind; getRoot returns this instance.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView customerServiceIcon;

    @NonNull
    public final AppCompatImageView effectMsgLevelIcon;

    @NonNull
    public final LinearLayout effectMsgLayout;

    @NonNull
    public final AppCompatImageView levelBadgeIcon;

    @NonNull
    public final AppCompatTextView upgradeText;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView effectMsgText;

    @NonNull
    public final AppCompatTextView levelText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameter order puts levelBadgeIcon before effectMsgLayout, unlike the field order, and
     * bind passes arguments in this order; several parameters share a type, so swapping two of
     * those would compile but wire the wrong view.
     */
    public LevelLockPrivilegeItemBinding(@NonNull LinearLayout root,
            @NonNull AppCompatImageView customerServiceIcon,
            @NonNull AppCompatImageView effectMsgLevelIcon,
            @NonNull AppCompatImageView levelBadgeIcon, @NonNull LinearLayout effectMsgLayout,
            @NonNull AppCompatTextView upgradeText, @NonNull AppCompatTextView descText,
            @NonNull AppCompatTextView effectMsgText, @NonNull AppCompatTextView levelText,
            @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.customerServiceIcon = customerServiceIcon;
        this.effectMsgLevelIcon = effectMsgLevelIcon;
        this.levelBadgeIcon = levelBadgeIcon;
        this.effectMsgLayout = effectMsgLayout;
        this.upgradeText = upgradeText;
        this.descText = descText;
        this.effectMsgText = effectMsgText;
        this.levelText = levelText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LevelLockPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false, so the inflater can take layout params from it without
        // attaching; attaching is done separately below.
        View root = inflater.inflate(LayoutIds.item_my_level_lock_privilege, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LevelLockPrivilegeItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so a break out of this labeled block leaves id
        // naming the view that was missing; only the first missing id in this order is reported.
        missingId: {
            id = ViewIds.iv_customer_service;
            // A view with this id that is not an AppCompatImageView makes the cast throw
            // ClassCastException instead of reaching the missing-view error below.
            AppCompatImageView customerServiceIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (customerServiceIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_effect_msg_level;
            AppCompatImageView effectMsgLevelIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (effectMsgLevelIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_level_badge;
            AppCompatImageView levelBadgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (levelBadgeIcon == null) {
                break missingId;
            }

            id = ViewIds.ly_effect_msg;
            LinearLayout effectMsgLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (effectMsgLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_congratulate_upgrade;
            AppCompatTextView upgradeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (upgradeText == null) {
                break missingId;
            }

            id = ViewIds.tv_desc;
            AppCompatTextView descText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = ViewIds.tv_effect_msg;
            AppCompatTextView effectMsgText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (effectMsgText == null) {
                break missingId;
            }

            id = ViewIds.tv_level;
            AppCompatTextView levelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root is cast to LinearLayout, so
            // any other root type fails here.
            return new LevelLockPrivilegeItemBinding((LinearLayout) rootView, customerServiceIcon,
                    effectMsgLevelIcon, levelBadgeIcon, effectMsgLayout, upgradeText, descText,
                    effectMsgText, levelText, titleText);
        }
        // getResourceName turns the numeric id into its full resource name for the message; for
        // example, if tv_desc is absent, the exception names that entry even though
        // tv_congratulate_upgrade was found before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
