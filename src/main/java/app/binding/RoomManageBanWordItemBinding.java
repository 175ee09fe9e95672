/*
 * Wraps a layout whose root view is itself a single AppCompatTextView, so there are no children to
 * look up; inflate builds the layout, and bind casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import app.res.LayoutIds;

/**
 * Binding for layout fragment_room_manage_ban_word_item.
 */
public final class RoomManageBanWordItemBinding implements ViewBinding {
  @NonNull public final AppCompatTextView root;

  public RoomManageBanWordItemBinding(@NonNull AppCompatTextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return root;
  }

  @NonNull
  public static RoomManageBanWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false lets the parent supply layout parameters; attaching follows below
    // when requested.
    View root = inflater.inflate(LayoutIds.fragment_room_manage_ban_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomManageBanWordItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatTextView; a container or a view of any other class throws a
    // ClassCastException here.
    return new RoomManageBanWordItemBinding((AppCompatTextView) rootView);
  }
}
