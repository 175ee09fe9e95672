/*
 * Holds typed references to the mini-game list layout: the recentlyPlayed container with its
 * RecyclerView, a TabLayout and a ViewPager2, all under a NavBarFrameLayout root. Callers either
 * use inflate, which inflates and then calls bind, or call bind on an existing root. bind looks up
 * the four children in order, then either returns the binding or throws with the resource name of
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dormelor.app.widget.NavBarFrameLayout;

public final class MiniGameListBinding implements ViewBinding {
  /**
   * The root is a NavBarFrameLayout, not a standard container, so bind casts to that class and
   * getRoot returns it with that type.
   */
  @NonNull
  public final NavBarFrameLayout rootView;

  @NonNull
  public final LinearLayout recentlyPlayed;

  @NonNull
  public final RecyclerView recyclerViewRecentlyPlayed;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public MiniGameListBinding(@NonNull NavBarFrameLayout rootView,
      @NonNull LinearLayout recentlyPlayed,
      @NonNull RecyclerView recyclerViewRecentlyPlayed, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.recentlyPlayed = recentlyPlayed;
    this.recyclerViewRecentlyPlayed = recyclerViewRecentlyPlayed;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NavBarFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this returns the layout's own root; the parent only provides layout
    // params.
    View root = inflater.inflate(LayoutIds.fragment_mini_game_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGameListBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: with recentlyPlayed and viewPager both missing,
      // the message names recentlyPlayed.
      id = ViewIds.recentlyPlayed;
      LinearLayout recentlyPlayed = ViewBindings.findChildViewById(rootView, id);
      if (recentlyPlayed == null) {
        break missingId;
      }

      id = ViewIds.recyclerView_recently_played;
      RecyclerView recyclerViewRecentlyPlayed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecentlyPlayed == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      // Here tab_layout must be a Material TabLayout; a view with that id but another class fails
      // with ClassCastException at this assignment.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any class other than NavBarFrameLayout makes this cast throw ClassCastException
      // after all four lookups succeed.
      return new MiniGameListBinding((NavBarFrameLayout) rootView, recentlyPlayed,
          recyclerViewRecentlyPlayed, tabLayout, viewPager);
    }
    // id still holds the id whose lookup failed; getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
