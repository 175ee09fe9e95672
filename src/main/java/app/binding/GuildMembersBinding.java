/*
 * Binds a LinearLayout screen holding a back image button, an invite text button, a TabLayout and
 * a ViewPager2. inflate builds the layout and passes its root to bind. bind looks up the four
 * views in order through nested checks and returns a binding only when all are present. A missing
 * view ends in a NullPointerException naming its id, and a view of the wrong class ends in a
 * ClassCastException from the explicit casts.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildMembersBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatTextView btnInvite;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public GuildMembersBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView btnInvite, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnInvite = btnInvite;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Each lookup runs only if the one before succeeded, so when control falls through to the
     * throw, id still holds the first id that returned null. If btn_back and btn_invite are found
     * but tab_layout is not, the message names tab_layout and view_pager is never searched.
     */
    @NonNull
    public static GuildMembersBinding bind(@NonNull View view) {
        int id;
        id = ViewIds.btn_back;
        AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = ViewIds.btn_invite;
            AppCompatTextView btnInvite = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (btnInvite != null) {
                id = ViewIds.tab_layout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                if (tabLayout != null) {
                    id = ViewIds.view_pager;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                    if (viewPager != null) {
                        return new GuildMembersBinding((LinearLayout) view, btnBack, btnInvite, tabLayout, viewPager);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Convenience form with no parent. The root's own layout_ attributes then have no parent to
     * resolve against, and the view is not attached anywhere.
     */
    @NonNull
    public static GuildMembersBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GuildMembersBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, is used only to build layout params here. attachToParent true
        // with a null parent fails at addView.
        View root = layoutInflater.inflate(LayoutIds.activity_guild_members, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
