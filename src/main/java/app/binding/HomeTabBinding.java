/*
 * Binds a FrameLayout-rooted layout that holds two side icons, a RefreshIndicator, a refresh
 * notice text and a TabLayout, exposing each as a final field. There is only bind, so callers
 * obtain the view themselves and pass it in. bind resolves the five ids one after another. It
 * returns a binding only once each view is found, and otherwise throws a NullPointerException
 * naming the first id that was absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.RefreshIndicator;

public final class HomeTabBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView leftIcon;

    /**
     * The generic lookup result is assigned to this type, so a view with this id but of another
     * class throws ClassCastException at the assignment in bind.
     */
    @NonNull
    public final RefreshIndicator refreshIndicator;

    @NonNull
    public final AppCompatTextView refreshNotice;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final TabLayout topTab;

    public HomeTabBinding(@NonNull FrameLayout root,
            @NonNull AppCompatImageView leftIcon,
            @NonNull RefreshIndicator refreshIndicator,
            @NonNull AppCompatTextView refreshNotice,
            @NonNull AppCompatImageView rightIcon,
            @NonNull TabLayout topTab) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.refreshIndicator = refreshIndicator;
        this.refreshNotice = refreshNotice;
        this.rightIcon = rightIcon;
        this.topTab = topTab;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeTabBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up so the error path can report it.
        int id;
        // A missing view breaks out with its id for the error below.
        missingId: {
            id = ViewIds.left_icon;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = ViewIds.refresh_indicator;
            RefreshIndicator refreshIndicator = ViewBindings.findChildViewById(rootView, id);
            if (refreshIndicator == null) {
                break missingId;
            }

            id = ViewIds.refresh_notice;
            AppCompatTextView refreshNotice = ViewBindings.findChildViewById(rootView, id);
            if (refreshNotice == null) {
                break missingId;
            }

            id = ViewIds.right_icon;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = ViewIds.topTab;
            TabLayout topTab = ViewBindings.findChildViewById(rootView, id);
            if (topTab == null) {
                break missingId;
            }

            // All five views are present by now; the root must be a FrameLayout or the cast
            // throws.
            return new HomeTabBinding((FrameLayout) rootView, leftIcon, refreshIndicator, refreshNotice, rightIcon, topTab);
        }
        // With left_icon and refresh_indicator found but refresh_notice absent, id is
        // ViewIds.refresh_notice here, and that resource name is what the message shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
