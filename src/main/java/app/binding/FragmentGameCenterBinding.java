/*
 * Binds the fragment_game_center layout to final fields under a FrameLayout root. These cover the
 * banner and recently-played areas with their RecyclerViews, a banner indicator, a tab strip with
 * its ViewPager2, a nested scroll header container and a status bar holder. Only the
 * three-argument inflate is offered: it inflates the layout, optionally attaches it, and hands the
 * root to bind. bind resolves eleven child ids in order and throws on the first missing one.
 * Otherwise it passes all eleven views, with the cast root, to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.BannerIndicator;
import com.dormelor.app.widget.NestedScrollHeaderContainer;
import com.dormelor.app.widget.StatusBarHolder;

public final class FragmentGameCenterBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout. getRoot hands back this same object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final BannerIndicator bannerIndicator;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NestedScrollHeaderContainer nestedScrollContainer;

  @NonNull
  public final LinearLayout recentlyPlayed;

  @NonNull
  public final RecyclerView recyclerViewBanner;

  @NonNull
  public final RecyclerView recyclerViewRecentlyPlayed;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The field name differs from its resource. bind fills it from the id top, so renaming that id
   * in the layout means changing the lookup in bind, not this field.
   */
  @NonNull
  public final StatusBarHolder topBar;

  /**
   * Typed as plain View, so any view class with the id view2 satisfies bind.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the twelve references unchecked. Only bind guarantees that none of them is null.
   */
  public FragmentGameCenterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout banner,
      @NonNull BannerIndicator bannerIndicator, @NonNull FrameLayout header,
      @NonNull NestedScrollHeaderContainer nestedScrollContainer,
      @NonNull LinearLayout recentlyPlayed, @NonNull RecyclerView recyclerViewBanner,
      @NonNull RecyclerView recyclerViewRecentlyPlayed, @NonNull TabLayout tabLayout,
      @NonNull StatusBarHolder topBar, @NonNull View view2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.header = header;
    this.nestedScrollContainer = nestedScrollContainer;
    this.recentlyPlayed = recentlyPlayed;
    this.recyclerViewBanner = recyclerViewBanner;
    this.recyclerViewRecentlyPlayed = recyclerViewRecentlyPlayed;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.view2 = view2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload in this class. A caller with no container passes null and false,
   * while passing true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's LayoutParams are built from it. Attaching stays manual
    // so bind always receives the inflated root.
    View root = inflater.inflate(LayoutIds.fragment_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order follows the field order. For example, with header and viewPager both missing,
    // the error names header.
    missingId: {
      id = ViewIds.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.bannerIndicator;
      BannerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.nested_scroll_container;
      NestedScrollHeaderContainer nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
        break missingId;
      }

      id = ViewIds.recentlyPlayed;
      LinearLayout recentlyPlayed = ViewBindings.findChildViewById(rootView, id);
      if (recentlyPlayed == null) {
        break missingId;
      }

      id = ViewIds.recyclerView_banner;
      RecyclerView recyclerViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBanner == null) {
        break missingId;
      }

      id = ViewIds.recyclerView_recently_played;
      RecyclerView recyclerViewRecentlyPlayed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecentlyPlayed == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The id is top while the local and field are topBar, so a missing status bar holder is
      // reported by the resource name top.
      id = ViewIds.top;
      StatusBarHolder topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout. Any other type throws a
      // ClassCastException here.
      return new FragmentGameCenterBinding((FrameLayout) rootView, banner, bannerIndicator, header,
          nestedScrollContainer, recentlyPlayed, recyclerViewBanner, recyclerViewRecentlyPlayed,
          tabLayout, topBar, view2, viewPager);
    }
    // id still holds the last id tried, which is the one that failed. Its resource name is what
    // the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
