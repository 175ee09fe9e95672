/*
 * Builds typed references to the views of the recommendation page layout: a ViewPager2, a
 * LinearLayout with id emptyView, and two text views under a FrameLayout root. inflate builds the
 * tree and passes the root to bind. bind requires all four views and throws an exception naming
 * the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MianRecommendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public MianRecommendBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull TextView tvEmptySubtitle, @NonNull TextView tvEmptyTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MianRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout parameters suit it. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_mian_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MianRecommendBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path after the labeled block can name it.
    int id;
    missingId: {
      id = ViewIds.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_subtitle;
      TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after all four lookups, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new MianRecommendBinding((FrameLayout) rootView, emptyView, tvEmptySubtitle,
          tvEmptyTitle, viewPager);
    }
    // For example, with viewPager absent and the other three present, the first three lookups pass
    // and the message carries the resource name of ViewIds.viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
