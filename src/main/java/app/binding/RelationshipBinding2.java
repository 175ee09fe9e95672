/*
 * Binds a list screen with a pull-to-refresh root, an app bar holding a search field and cancel
 * button, a scrolling recycler view and an included empty-state view. inflate creates the tree
 * from its layout and passes it to bind, which finds the children in a fixed order and wraps the
 * included empty view in its own binding. It also reuses the root itself as the refresh layout.
 * The binding is built only when every looked-up child exists; the first absent one ends the
 * sequence with an exception naming its id.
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

public final class RelationshipBinding2 implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout root;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AppCompatTextView btnSearchCancel;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final EditText editText;

  /**
   * This is not a view but a nested binding over the included empty-state layout, so its children
   * are reached through that object's own fields.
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

  @NonNull
  public final View searchBarContainerPlaceholder;

  /**
   * This is the same object as root: the layout's root is the refresh layout, so both fields point
   * at one view.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final AppCompatTextView viewPullToRefresh;

  public RelationshipBinding2(@NonNull SwipeRefreshLayout root,
      @NonNull AppBarLayout appbarLayout, @NonNull AppCompatTextView btnSearchCancel,
      @NonNull CoordinatorLayout container, @NonNull EditText editText,
      @NonNull EmptyStateBinding2 emptyView, @NonNull FrameLayout frameLayout2,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchBarContainer, @NonNull View searchBarContainerPlaceholder,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull AppCompatTextView viewPullToRefresh) {
    this.root = root;
    this.appbarLayout = appbarLayout;
    this.btnSearchCancel = btnSearchCancel;
    this.container = container;
    this.editText = editText;
    this.emptyView = emptyView;
    this.frameLayout2 = frameLayout2;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.searchBarContainer = searchBarContainer;
    this.searchBarContainerPlaceholder = searchBarContainerPlaceholder;
    this.pullToRefresh = pullToRefresh;
    this.viewPullToRefresh = viewPullToRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelationshipBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationshipBinding2 bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = ViewIds.btn_search_cancel;
      AppCompatTextView btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCancel == null) {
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
      // The included layout is first found as a plain View, so the null check reports the
      // include's own id; only then is it bound by the nested class.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Binding the included view here, before the remaining lookups, means its bind runs even if
      // a later child of this layout turns out to be missing.
      EmptyStateBinding2 bindingEmptyView = EmptyStateBinding2.bind(emptyView);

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

      id = ViewIds.search_bar_container_placeholder;
      View searchBarContainerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainerPlaceholder == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below
      // rootView. The cast throws ClassCastException if the layout root is not this
      // SwipeRefreshLayout type.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = ViewIds.view_pull_to_refresh;
      AppCompatTextView viewPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewPullToRefresh == null) {
        break missingId;
      }

      // pullToRefresh is passed twice, once as root and once as the pullToRefresh field.
      return new RelationshipBinding2(pullToRefresh, appbarLayout, btnSearchCancel,
          container, editText, bindingEmptyView, frameLayout2, nestedScrollView, recyclerView,
          searchBarContainer, searchBarContainerPlaceholder, pullToRefresh, viewPullToRefresh);
    }
    // For example, if every child through search_bar_container_placeholder is found but
    // view_pull_to_refresh is not, id still holds view_pull_to_refresh and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
