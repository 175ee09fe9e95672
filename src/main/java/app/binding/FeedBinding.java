/*
 * Ties the fragment_feed layout to typed references. inflate builds the view tree from
 * LayoutIds.fragment_feed and hands it to bind. bind looks up three required children by ID, wraps
 * the empty-state child in its own EmptyStateBinding, and passes everything to the constructor.
 * bind can also be called directly on a tree that is already inflated, and either path yields a
 * complete object or throws before one exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.NestedRecyclerView;
import com.dormelor.app.widget.StatusBarHolder;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Holds the views of LayoutIds.fragment_feed. Every field is set once by bind and is never null
 * afterwards.
 */
public final class FeedBinding implements ViewBinding {
  @NonNull
  public final StatusBarHolder rootView;

  @NonNull
  public final EmptyStateBinding emptyView;

  @NonNull
  public final NestedRecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView ivLoading;

  /**
   * Parameter order (emptyView, ivLoading, recyclerView) differs from field order; the call at the
   * end of bind follows this parameter order.
   */
  public FeedBinding(@NonNull StatusBarHolder rootView, @NonNull EmptyStateBinding emptyView,
      @NonNull AppCompatImageView ivLoading, @NonNull NestedRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public StatusBarHolder getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to build layout params
    // without adding the view, so inflate returns the inflated root rather than the parent; the
    // add is done by hand only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last tried, so a break out of this block reports the first missing
    // view, in lookup order empty_view, iv_loading, recyclerView.
    missingId: {
      id = ViewIds.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyStateBinding bindingEmptyView = EmptyStateBinding.bind(emptyView);

      id = ViewIds.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      NestedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a StatusBarHolder; any other root type makes
      // it throw ClassCastException instead of the missing-view exception.
      return new FeedBinding((StatusBarHolder) rootView, bindingEmptyView, ivLoading, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
