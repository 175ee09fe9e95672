/*
 * Binds the dialog_share_live_room_to_users layout: a LinearLayout root with a search-cancel text
 * view, an EditText, a FrameLayout, a RecyclerView and a ConstraintLayout container. inflate
 * creates the tree, attaches it only on request, then calls bind. bind resolves the five children
 * in a fixed order and throws naming the first absent id; when all are present it returns a
 * binding with final fields. Callers reach the list and the text input through these fields
 * instead of searching the tree again.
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

public final class ShareLiveRoomToUsersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Must be an AppCompatTextView or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnSearchCancel;

  /**
   * Found by the id edit_text; must be an EditText or subclass.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * Must be a RecyclerView or subclass.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchBarContainer;

  /**
   * Stores the views as given; only bind checks that they exist.
   */
  public ShareLiveRoomToUsersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnSearchCancel, @NonNull EditText editText,
      @NonNull FrameLayout frameLayout2, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchBarContainer) {
    this.rootView = rootView;
    this.btnSearchCancel = btnSearchCancel;
    this.editText = editText;
    this.frameLayout2 = frameLayout2;
    this.recyclerView = recyclerView;
    this.searchBarContainer = searchBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists, so callers always choose the parent and the attach
   * flag.
   */
  @NonNull
  public static ShareLiveRoomToUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent,
    // while parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.dialog_share_live_room_to_users, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLiveRoomToUsersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      id = ViewIds.btn_search_cancel;
      // findChildViewById searches below rootView and skips rootView itself.
      AppCompatTextView btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCancel == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Looked up by the id frameLayout2; must be a FrameLayout or subclass.
      id = ViewIds.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_bar_container;
      ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      // All five locals are non-null here; the cast needs a LinearLayout root.
      return new ShareLiveRoomToUsersBinding((LinearLayout) rootView, btnSearchCancel, editText,
          frameLayout2, recyclerView, searchBarContainer);
    }
    // id holds the first failed lookup, e.g. recyclerView when the first three were found;
    // getResourceName turns it into the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
