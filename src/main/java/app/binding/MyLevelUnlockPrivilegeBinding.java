/*
 * Binds the level-unlock privilege item: a FrameLayout root with three image views, an inner
 * FrameLayout and three text views. inflate hands the newly inflated tree to bind. bind resolves
 * the seven children in a fixed chain and either returns a binding or throws, naming the first
 * view not found. The fields are final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class MyLevelUnlockPrivilegeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final AppCompatImageView customerService;
    @NonNull
    public final AppCompatImageView levelBadge;
    @NonNull
    public final AppCompatImageView levelBg;
    @NonNull
    public final FrameLayout effectMsg;
    @NonNull
    public final AppCompatTextView congratulateUpgrade;
    @NonNull
    public final AppCompatTextView desc;
    @NonNull
    public final AppCompatTextView title;

    public MyLevelUnlockPrivilegeBinding(@NonNull FrameLayout rootLayout,
            @NonNull AppCompatImageView customerService,
            @NonNull AppCompatImageView levelBadge,
            @NonNull AppCompatImageView levelBg,
            @NonNull FrameLayout effectMsg,
            @NonNull AppCompatTextView congratulateUpgrade,
            @NonNull AppCompatTextView desc,
            @NonNull AppCompatTextView title) {
        this.rootLayout = rootLayout;
        this.customerService = customerService;
        this.levelBadge = levelBadge;
        this.levelBg = levelBg;
        this.effectMsg = effectMsg;
        this.congratulateUpgrade = congratulateUpgrade;
        this.desc = desc;
        this.title = title;
    }

    @NonNull
    public static MyLevelUnlockPrivilegeBinding bind(@NonNull View rootView) {
        // All seven nested lookups fall to the same exit on failure. For example, if iv_level_bg
        // is absent, the first two lookups succeed, id is left at ViewIds.iv_level_bg, and the
        // four remaining lookups are skipped.
        int id = ViewIds.iv_customer_service;
        AppCompatImageView customerService = ViewBindings.findChildViewById(rootView, id);
        if (customerService != null) {
            id = ViewIds.iv_level_badge;
            AppCompatImageView levelBadge = ViewBindings.findChildViewById(rootView, id);
            if (levelBadge != null) {
                id = ViewIds.iv_level_bg;
                AppCompatImageView levelBg = ViewBindings.findChildViewById(rootView, id);
                if (levelBg != null) {
                    id = ViewIds.layout_effect_msg;
                    // The result is assigned to a FrameLayout variable, so a view of another class
                    // with this ID throws ClassCastException here rather than giving null.
                    FrameLayout effectMsg = ViewBindings.findChildViewById(rootView, id);
                    if (effectMsg != null) {
                        id = ViewIds.tv_congratulate_upgrade;
                        AppCompatTextView congratulateUpgrade = ViewBindings.findChildViewById(rootView, id);
                        if (congratulateUpgrade != null) {
                            id = ViewIds.tv_desc;
                            AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
                            if (desc != null) {
                                id = ViewIds.tv_title;
                                AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    // The root cast is the last step, so it is checked only after
                                    // all seven children were found.
                                    return new MyLevelUnlockPrivilegeBinding((FrameLayout) rootView, customerService, levelBadge, levelBg, effectMsg, congratulateUpgrade, desc, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the failed ID, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MyLevelUnlockPrivilegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root get layout params from parent,
        // while adding it stays under this method's control.
        View root = inflater.inflate(LayoutIds.item_my_level_unlock_privilege, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
