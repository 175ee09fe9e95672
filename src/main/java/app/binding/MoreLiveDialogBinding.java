/*
 * Collects the views of the more-live dialog layout, whose root is a DrawerLikeContainer, into
 * final fields. inflate builds the tree from LayoutIds.dialog_more_live_fragment and bind resolves
 * seven child views under that root. These include a FrameLayout container, nav and status bar
 * holders, a TabLayout, a close view, a ViewPager2 and a FragmentContainerView. Going through
 * inflate or bind gives an instance whose fields were all found, while the constructor stores
 * whatever it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.DrawerLikeContainer;
import com.dormelor.app.widget.NavBarHolder;
import com.dormelor.app.widget.StatusBarHolder;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class MoreLiveDialogBinding implements ViewBinding {
  @NonNull
  public final DrawerLikeContainer rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NavBarHolder navBarHolder;

  @NonNull
  public final StatusBarHolder statusBarHolder;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Kept as a plain View, so any view type carrying the v_close id satisfies the lookup.
   */
  @NonNull
  public final View vClose;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FragmentContainerView watchHistoryContainer;

  public MoreLiveDialogBinding(@NonNull DrawerLikeContainer rootView,
      @NonNull FrameLayout container, @NonNull NavBarHolder navBarHolder,
      @NonNull StatusBarHolder statusBarHolder, @NonNull TabLayout tabLayout, @NonNull View vClose,
      @NonNull ViewPager2 viewPager, @NonNull FragmentContainerView watchHistoryContainer) {
    this.rootView = rootView;
    this.container = container;
    this.navBarHolder = navBarHolder;
    this.statusBarHolder = statusBarHolder;
    this.tabLayout = tabLayout;
    this.vClose = vClose;
    this.viewPager = viewPager;
    this.watchHistoryContainer = watchHistoryContainer;
  }

  @Override
  @NonNull
  public DrawerLikeContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreLiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done by addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_more_live_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreLiveDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The seven lookups run in declaration order and stop at the first miss. For example, if
    // container, navBarHolder and statusBarHolder resolve but tab_layout does not, the break
    // leaves id at ViewIds.tab_layout and the later views are never searched.
    missingId: {
      id = ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.navBarHolder;
      NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (navBarHolder == null) {
        break missingId;
      }

      id = ViewIds.statusBarHolder;
      StatusBarHolder statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.watch_history_container;
      // Binding only returns this container view; no fragment is placed into it by this code.
      FragmentContainerView watchHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchHistoryContainer == null) {
        break missingId;
      }

      // The DrawerLikeContainer cast runs only after all seven lookups succeed, so a mismatched
      // root type throws ClassCastException instead of the missing-view error.
      return new MoreLiveDialogBinding((DrawerLikeContainer) rootView, container, navBarHolder,
          statusBarHolder, tabLayout, vClose, viewPager, watchHistoryContainer);
    }
    // The resource name of the failing id forms the message, e.g. a name ending in view_pager when
    // that lookup was the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
