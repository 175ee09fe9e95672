/*
 * Gives typed access to a section whose root is an AspectRatioFrameLayout holding a banner
 * indicator, a RecyclerView and a ViewPager2. inflate creates the layout and delegates to bind.
 * bind finds the three children by ID in order and throws a NullPointerException naming the first
 * one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dormelor.app.widget.AspectRatioFrameLayout;
import com.dormelor.app.widget.BannerIndicator;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class FeedTopBinding implements ViewBinding {
  @NonNull
  public final AspectRatioFrameLayout rootView;

  @NonNull
  public final BannerIndicator indicator;

  /**
   * Found under ViewIds.rv_indicator, while the indicator field comes from
   * ViewIds.bannerIndicator.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ViewPager2 pager;

  public FeedTopBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull BannerIndicator indicator, @NonNull RecyclerView list, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.list = list;
    this.pager = pager;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the section root itself, not parent. A true
    // attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds.item_feed_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTopBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID whose lookup returned null, and getResourceName turns it
    // into a readable name for the message.
    missingId: {
      id = ViewIds.bannerIndicator;
      BannerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.rv_indicator;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an AspectRatioFrameLayout, even when
      // all three children were found.
      return new FeedTopBinding((AspectRatioFrameLayout) rootView, indicator, list, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
