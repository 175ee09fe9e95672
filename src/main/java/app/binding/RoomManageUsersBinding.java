/*
 * Builds typed references for the LayoutIds.fragment_room_manage_users layout. inflate creates the
 * tree detached, optionally adds it to the parent, and passes the root to bind. bind looks up five
 * plain views in order, with no nested bindings, and casts the root to LinearLayout. The first id
 * that finds no view becomes a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for LayoutIds.fragment_room_manage_users with a LinearLayout root. bind's cast fails for
 * any other root type.
 */
public final class RoomManageUsersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A plain LinearLayout, not a nested binding, so its child texts are exposed as separate fields
   * below.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyHintText;

  @NonNull
  public final TextView emptyTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments are stored as given. emptyHintText and emptyTitleText share a type, so swapping them
   * still compiles.
   */
  public RoomManageUsersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyHintText, @NonNull TextView emptyTitleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.emptyHintText = emptyHintText;
    this.emptyTitleText = emptyTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomManageUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(LayoutIds.fragment_room_manage_users, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomManageUsersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Order is emptyView, recycler_view, tv_empty_hint, tv_empty_title, tv_title. If the first
      // two are found but tv_empty_hint is not, the message names tv_empty_hint.
      id = ViewIds.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_hint;
      // Searched under rootView as a whole, so bind does not require this view to sit inside
      // emptyView.
      TextView emptyHintText = ViewBindings.findChildViewById(rootView, id);
      if (emptyHintText == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_title;
      TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      // Declared as AppCompatTextView, a subclass of TextView, so the view at tv_title must be at
      // least that class, or the assignment throws ClassCastException.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RoomManageUsersBinding((LinearLayout) rootView, emptyView, recyclerView,
          emptyHintText, emptyTitleText, titleText);
    }
    // Only a break reaches this line, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
