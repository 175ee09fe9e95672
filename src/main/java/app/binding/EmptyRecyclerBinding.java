/*
 * Wraps a view tree whose root is a FrameLayout holding an empty-state child and a RecyclerView,
 * and exposes both as final fields. inflate builds the tree from recycler_view_layout, attaches it
 * only when asked, and hands it to bind. bind finds each required child in turn and wraps the
 * empty-state child in its own EmptyRetryBinding. If a child is absent, it fails at once and names
 * that child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding for the recycler_view_layout layout. */
public final class EmptyRecyclerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final EmptyRetryBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public EmptyRecyclerBinding(
      @NonNull FrameLayout rootView,
      @NonNull EmptyRetryBinding emptyView,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyRecyclerBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so on a miss it still holds the id of the absent
    // child. For example, if empty_view is found but recycler_view is not, the exception names
    // recycler_view.
    int id = ViewIds.empty_view;
    View emptyViewView = ViewBindings.findChildViewById(rootView, id);
    if (emptyViewView != null) {
      // The nested binding is built before recycler_view is checked, so it is discarded if that
      // later lookup fails.
      EmptyRetryBinding emptyView = EmptyRetryBinding.bind(emptyViewView);
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        // The cast requires the root to be a FrameLayout; any other root type throws
        // ClassCastException.
        return new EmptyRecyclerBinding((FrameLayout) rootView, emptyView, recyclerView);
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static EmptyRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean roots) {
    // With attachToRoot false, parent only supplies layout params. When roots is true the view is
    // added below, and parent must then be non-null or addView throws.
    View view = inflater.inflate(LayoutIds.recycler_view_layout, parent, false);
    if (roots) {
      parent.addView(view);
    }
    return bind(view);
  }
}
