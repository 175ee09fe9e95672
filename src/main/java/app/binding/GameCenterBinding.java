/*
 * Binds the game center screen, a FrameLayout root with a back button, a status bar holder, a
 * header, a banner area with its RecyclerView and indicator, a recently played row with its own
 * RecyclerView, a tab layout, a ViewPager2 and a plain view named view2. The one-argument inflate
 * delegates to the three-argument one, which inflates the activity layout and passes the root to
 * bind. bind resolves all eleven children in a fixed order and constructs the holder only when
 * each is found. Otherwise it throws, naming the ID that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.BannerIndicator;
import com.dormelor.app.widget.StatusBarHolder;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GameCenterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final BannerIndicator bannerIndicator;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout recentlyPlayed;

  @NonNull
  public final RecyclerView recyclerViewBanner;

  @NonNull
  public final RecyclerView recyclerViewRecentlyPlayed;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final StatusBarHolder toolbar;

  @NonNull
  public final View view2;

  @NonNull
  public final ViewPager2 viewPager;

  public GameCenterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout banner,
      @NonNull BannerIndicator bannerIndicator, @NonNull AppCompatImageView btnBack,
      @NonNull FrameLayout header, @NonNull LinearLayout recentlyPlayed,
      @NonNull RecyclerView recyclerViewBanner, @NonNull RecyclerView recyclerViewRecentlyPlayed,
      @NonNull TabLayout tabLayout, @NonNull StatusBarHolder toolbar, @NonNull View view2,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.btnBack = btnBack;
    this.header = header;
    this.recentlyPlayed = recentlyPlayed;
    this.recyclerViewBanner = recyclerViewBanner;
    this.recyclerViewRecentlyPlayed = recyclerViewRecentlyPlayed;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.view2 = view2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is created detached and without layout params
    // generated by a container, so the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params. Attaching is done afterwards by
    // addView, so the return value stays the inflated root. attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(LayoutIds.activity_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCenterBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in declaration order, so when several views are missing, only the first in this
    // sequence, starting with banner, appears in the message.
    missingId: {
      id = ViewIds.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.bannerIndicator;
      // findChildViewById is generic, so the target type comes from this declaration. A view with
      // this ID that is not a BannerIndicator causes a ClassCastException here instead of the
      // missing-view exception.
      BannerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = ViewIds.toolbar;
      StatusBarHolder toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // view2 is kept as a bare View, so any widget type with this ID is accepted.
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

      // The root must itself be a FrameLayout, and this cast is checked only after all children
      // have been found.
      return new GameCenterBinding((FrameLayout) rootView, banner, bannerIndicator, btnBack, header,
          recentlyPlayed, recyclerViewBanner, recyclerViewRecentlyPlayed, tabLayout, toolbar, view2,
          viewPager);
    }
    // Reached only through a break, when id holds the ID of the view that was not found.
    // getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
