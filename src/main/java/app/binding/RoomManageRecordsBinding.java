/*
 * Binds the room management records view, a LinearLayout root with a RecyclerView, an empty-state
 * LinearLayout, an empty-state title text and an AppCompatTextView held in a field named
 * tabLayout. inflate builds the fragment layout and gives it to bind. bind resolves the four
 * children in order and either returns the holder or throws naming the first missing ID.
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

public final class RoomManageRecordsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Although named tabLayout, this is an AppCompatTextView found under the tab_layout ID. A view
   * with that ID of another type makes the lookup throw a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tabLayout;

  @NonNull
  public final TextView tvEmptyTitle;

  public RoomManageRecordsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tabLayout,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomManageRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_room_manage_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomManageRecordsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // This layout uses the emptyView ID, not the empty_view ID used by other bindings in this
      // package.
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

      id = ViewIds.tab_layout;
      AppCompatTextView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException, after all
      // four lookups have passed.
      return new RoomManageRecordsBinding((LinearLayout) rootView, emptyView, recyclerView,
          tabLayout, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
