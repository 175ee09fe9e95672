/*
 * Binds the recycler_view_refreshable_layout layout: a FrameLayout root holding a nested
 * empty-view layout, a RecyclerView, a SwipeRefreshLayout from the app's widget package and a
 * pull-to-refresh text view. bind resolves the empty view first and wraps it in its own
 * EmptyRetryBinding, then finds the other three. inflate only adds inflation and optional
 * attaching in front of bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.SwipeRefreshLayout;

public final class RefreshableRecyclerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not a view but a nested binding built from the empty_view child, so its inner views are
   * reached through it.
   */
  @NonNull
  public final EmptyRetryBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView viewPullToRefresh;

  public RefreshableRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyRetryBinding emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView viewPullToRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.viewPullToRefresh = viewPullToRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes parent only a source of layout params; attaching is left to the addView
    // below.
    View root = inflater.inflate(LayoutIds.recycler_view_refreshable_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = ViewIds.empty_view;
      // Looked up as a plain View, since it is handed to EmptyRetryBinding.bind rather than stored
      // directly.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested binding is created before the other lookups, so it is built even if a later
      // view turns out to be missing.
      EmptyRetryBinding binding_emptyView = EmptyRetryBinding.bind(emptyView);

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.view_pull_to_refresh;
      AppCompatTextView viewPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewPullToRefresh == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new RefreshableRecyclerBinding((FrameLayout) rootView, binding_emptyView, recyclerView,
          swipeRefresh, viewPullToRefresh);
    }
    // id names whichever lookup failed first, from empty_view through view_pull_to_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
