/*
 * Binds the room-management screen for adding a manager. inflate builds
 * LayoutIds.fragment_room_manage_anchor_add_manager under a LinearLayout root, and bind resolves
 * six children. These cover a search bar (cancel text, edit text and two containers), a
 * RecyclerView and a text view. Lookups follow a fixed order and the first absent view aborts with
 * an exception naming its id, so every field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class RoomManageAnchorAddManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchBarContainer;

  /**
   * Found under the tab_layout id but read as an AppCompatTextView. The view with that id in this
   * layout must be a text view, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tabText;

  public RoomManageAnchorAddManagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull EditText searchInput,
      @NonNull FrameLayout searchContainer, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchBarContainer, @NonNull AppCompatTextView tabText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.searchInput = searchInput;
    this.searchContainer = searchContainer;
    this.recyclerView = recyclerView;
    this.searchBarContainer = searchBarContainer;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomManageAnchorAddManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflation; attaching is left to the addView below,
    // which runs only for attachToParent true and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_room_manage_anchor_add_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomManageAnchorAddManagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order is btn_search_cancel, edit_text, frameLayout2, recycler_view, search_bar_container,
    // tab_layout. If the first three resolve and recycler_view does not, id stays at
    // ViewIds.recycler_view and the last two are never looked up.
    missingId: {
      id = ViewIds.btn_search_cancel;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The view under the frameLayout2 id is stored as searchContainer, so the field name does
      // not match its id name; search by id when editing the layout.
      id = ViewIds.frameLayout2;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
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

      // The same tab_layout id name is read as a TabLayout in the more-live dialog binding, but
      // here the view must be an AppCompatTextView.
      id = ViewIds.tab_layout;
      AppCompatTextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new RoomManageAnchorAddManagerBinding((LinearLayout) rootView, cancelButton,
          searchInput, searchContainer, recyclerView, searchBarContainer, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
