/*
 * Binds the message contactor screen, whose root is a custom SwipeRefreshLayout. Its children
 * include an app bar, a search bar container, a search EditText and cancel button, a
 * CoordinatorLayout container, a frame, a nested scroll view, a RecyclerView, a pull-to-refresh
 * label and an included empty-state layout. inflate builds the fragment layout and passes it to
 * bind. bind checks each child in order and wraps the empty-state child in its own
 * EmptyStateBinding2. The swipe refresh role is filled by the root itself rather than by a child
 * lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dormelor.app.widget.SwipeRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MessageContactorBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final EditText editText;

  /**
   * A nested binding rather than a View, so the included empty-state layout's children are reached
   * through this object.
   */
  @NonNull
  public final EmptyStateBinding2 emptyView;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchBarContainer;

  /**
   * Holds the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView viewPullToRefresh;

  public MessageContactorBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatTextView buttonCancel, @NonNull CoordinatorLayout container,
      @NonNull EditText editText, @NonNull EmptyStateBinding2 emptyView,
      @NonNull FrameLayout frameLayout2, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout searchBarContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView viewPullToRefresh) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonCancel = buttonCancel;
    this.container = container;
    this.editText = editText;
    this.emptyView = emptyView;
    this.frameLayout2 = frameLayout2;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.searchBarContainer = searchBarContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewPullToRefresh = viewPullToRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageContactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params only. Attaching happens through addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_message_contactor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContactorBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.appbar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.btn_search_cancel;
      AppCompatTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = ViewIds.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      // Looked up as a plain View because it is the root of an included layout. Its typed fields
      // come from the nested bind call that follows.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // This runs in the middle of the lookup sequence, so the empty state's own children are
      // bound before frameLayout2 and the later views are checked. If that nested bind throws, the
      // exception leaves this method directly rather than through the message below.
      EmptyStateBinding2 binding_emptyView = EmptyStateBinding2.bind(emptyView);

      id = ViewIds.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = ViewIds.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_bar_container;
      ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      // The swipe refresh view is the root itself, so no lookup or null check is made.
      // findChildViewById searches only the root's children, so it could not return the root. A
      // root of another type throws a ClassCastException here, before viewPullToRefresh is
      // checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = ViewIds.view_pull_to_refresh;
      AppCompatTextView viewPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewPullToRefresh == null) {
        break missingId;
      }

      return new MessageContactorBinding((SwipeRefreshLayout) rootView, appBar, buttonCancel,
          container, editText, binding_emptyView, frameLayout2, nestedScrollView, recyclerView,
          searchBarContainer, swipeRefreshLayout, viewPullToRefresh);
    }
    // id holds whichever lookup broke out of the block. The empty_view ID appears here only if
    // that child itself was absent, not if one of its own children was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
