/*
 * Binds the guest relationship screen, made of a LinearLayout root with a back button, title text,
 * tab layout, toolbar container and ViewPager2, to typed final fields. Callers obtain an instance
 * through either inflate overload, and both end in bind, which resolves the five children by ID in
 * a fixed order. A missing child stops the lookup and raises a NullPointerException naming that
 * ID, so a binding never exists with an unset view. Linking tabLayout to viewPager is left to the
 * caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 来访-关系视图绑定
 * Layout/activity_guest_relationship
 */
public final class GuestRelationshipBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final FrameLayout toolBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    public GuestRelationshipBinding(@NonNull LinearLayout rootLayout,
            @NonNull AppCompatImageButton backButton,
            @NonNull TabLayout tabLayout,
            @NonNull FrameLayout toolBar,
            @NonNull AppCompatTextView titleText,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shortcut for inflating with no parent and no attaching, as when the root becomes a screen's
     * whole content. Because there is no parent, the root's layout parameters are not resolved
     * against any container.
     */
    @NonNull
    public static GuestRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuestRelationshipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached in every case; the optional addView below does the attaching, so the
        // view tree is complete before bind runs.
        View root = inflater.inflate(LayoutIds.activity_guest_relationship, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuestRelationshipBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in the order btn_back, tab_layout, tool_bar, tv_title, view_pager. When more
        // than one view is missing, the reported ID is the earliest in this order. For example,
        // with both tab_layout and view_pager absent, only tab_layout is named.
        missingId: {
            id = ViewIds.btn_back;
            AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.tool_bar;
            FrameLayout toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout; getRoot returns this same reference with that type.
            return new GuestRelationshipBinding((LinearLayout) rootView, backButton, tabLayout,
                    toolBar, titleText, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
