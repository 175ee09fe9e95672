/*
 * Wraps the about screen's inflated view tree and keeps its seven views in final fields, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind. bind resolves
 * six child views by id in a fixed order, then either builds the binding or throws naming the
 * first id it could not find. getRoot returns the same view that was passed to bind, cast to
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding helper for the about screen layout.
 */
public final class AboutActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final FrameLayout btnCheckUpdate;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final AppCompatImageView appIcon;

    @NonNull
    public final AppCompatTextView phoneNumberText;

    @NonNull
    public final AppCompatTextView versionText;

    /**
     * Stores the views exactly as passed, with no lookup or null check; bind is the path that
     * confirms each one exists before calling this.
     */
    public AboutActivityBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView btnBack,
            @NonNull FrameLayout btnCheckUpdate,
            @NonNull FrameLayout header,
            @NonNull AppCompatImageView appIcon,
            @NonNull AppCompatTextView phoneNumberText,
            @NonNull AppCompatTextView versionText
    ) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnCheckUpdate = btnCheckUpdate;
        this.header = header;
        this.appIcon = appIcon;
        this.phoneNumberText = phoneNumberText;
        this.versionText = versionText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each id under root in the order btn_back, btn_check_update, header, iv_app_icon,
     * tv_phone_number, tv_version. id is reassigned before each lookup, so it always holds the
     * last id tried. For example, if the first three resolve but iv_app_icon does not, the thrown
     * message carries iv_app_icon's resource name. root must be a ConstraintLayout, or the final
     * cast throws ClassCastException.
     */
    @NonNull
    public static AboutActivityBinding bind(@NonNull View root) {
        int id = ViewIds.btn_back;
        AppCompatImageView btnBack = ViewBindings.findChildViewById(root, id);
        if (btnBack != null) {
            id = ViewIds.btn_check_update;
            FrameLayout btnCheckUpdate = ViewBindings.findChildViewById(root, id);
            if (btnCheckUpdate != null) {
                id = ViewIds.header;
                FrameLayout header = ViewBindings.findChildViewById(root, id);
                if (header != null) {
                    id = ViewIds.iv_app_icon;
                    AppCompatImageView appIcon = ViewBindings.findChildViewById(root, id);
                    if (appIcon != null) {
                        id = ViewIds.tv_phone_number;
                        AppCompatTextView phoneNumberText = ViewBindings.findChildViewById(root, id);
                        if (phoneNumberText != null) {
                            id = ViewIds.tv_version;
                            AppCompatTextView versionText = ViewBindings.findChildViewById(root, id);
                            if (versionText != null) {
                                return new AboutActivityBinding((ConstraintLayout) root, btnBack, btnCheckUpdate, header, appIcon, phoneNumberText, versionText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the tree is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout's own root
        // rather than the parent, and bind gets the right view. The view is added by hand below,
        // which needs a non-null parent when attachToParent is true.
        View layout = inflater.inflate(LayoutIds.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }
}
