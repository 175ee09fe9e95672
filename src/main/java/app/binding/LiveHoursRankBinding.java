/*
 * Binds the fragment_live_hours_rank layout, a LinearLayout root holding a help image, a time row
 * with its text, a TabLayout and a ViewPager2. inflate creates the tree, attaches it only on
 * request, then passes the root to bind. bind finds the five children in a fixed order and throws
 * naming the first missing id; only when all are found does it build the binding. The fields are
 * final and typed, so later code reaches the tabs and the pager through this object without its
 * own lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveHoursRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView; the view with this id must be that type or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnHelp;

  @NonNull
  public final LinearLayout lyLeftTime;

  /**
   * Must be a TabLayout or subclass.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views with no checks; bind is what guarantees all are present.
   */
  public LiveHoursRankBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnHelp, @NonNull LinearLayout lyLeftTime,
      @NonNull TabLayout tabLayout, @NonNull TextView tvLeftTime, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.lyLeftTime = lyLeftTime;
    this.tabLayout = tabLayout;
    this.tvLeftTime = tvLeftTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload here, so callers always supply the parent and the attach flag.
   */
  @NonNull
  public static LiveHoursRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root that bind expects, while
    // parent supplies layout params.
    View root = inflater.inflate(LayoutIds.fragment_live_hours_rank, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveHoursRankBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      id = ViewIds.btn_help;
      // findChildViewById searches below rootView and skips rootView itself.
      AppCompatImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = ViewIds.ly_left_time;
      LinearLayout lyLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (lyLeftTime == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      // The lookup result is assigned to a ViewPager2 variable, so a view of another type with
      // this id fails with ClassCastException, not the missing-view exception.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five locals are non-null here; the cast needs a LinearLayout root.
      return new LiveHoursRankBinding((LinearLayout) rootView, btnHelp, lyLeftTime, tabLayout,
          tvLeftTime, viewPager);
    }
    // id holds the lookup that broke out, e.g. view_pager when the first four were found; it is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
