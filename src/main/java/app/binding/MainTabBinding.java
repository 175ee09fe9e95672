/*
 * Binds the main-tab layout to a nested HomeTabBinding over its header region, a
 * SwipeRefreshLayout and a ViewPager2. inflate creates the views and calls bind. bind finds the
 * three children by id in order and wraps the header view, then returns the object or throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.SwipeRefreshLayout;

/**
 * Binding delegate for {@code LayoutIds.fragment_main_tab}.
 */
public final class MainTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The nested binding built from the view with id header, not the view itself.
   */
  @NonNull
  public final HomeTabBinding header;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public MainTabBinding(@NonNull ConstraintLayout rootView, @NonNull HomeTabBinding header,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the layout root is returned; when attaching is requested,
    // addView below does it and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built right after its view is found and before the other two lookups; an exception thrown
      // inside it is not caught and escapes without the missing-id message.
      HomeTabBinding binding_header = HomeTabBinding.bind(header);

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout or this throws
      // ClassCastException.
      return new MainTabBinding((ConstraintLayout) rootView, binding_header, swipeRefreshLayout,
          viewPager);
    }
    // If only view_pager is missing, id ends as ViewIds.view_pager and that name appears in the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
