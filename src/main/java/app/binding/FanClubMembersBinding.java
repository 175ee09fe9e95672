/*
 * Binds the fragment_fan_club_bottom_sheet_members layout to typed fields. inflate builds the tree
 * and passes its root to bind, which finds four required descendants by ID in order and hands
 * them, with the root cast to NavBarFrameLayout, to the constructor. A missing ID makes bind throw
 * rather than return a binding with absent views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.NavBarFrameLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FanClubMembersBinding implements ViewBinding {
  @NonNull
  public final NavBarFrameLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final TextView title;

  /**
   * Plain assignment with no null checks; only bind guarantees that the four views and the root
   * exist.
   */
  public FanClubMembersBinding(@NonNull NavBarFrameLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView memberCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.memberCount = memberCount;
    this.title = title;
  }

  @Override
  @NonNull
  public NavBarFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanClubMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so bind receives the new root instead of
    // the parent. parent still supplies layout params and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.fragment_fan_club_bottom_sheet_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanClubMembersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id at the ID that was missing. Checks run
    // in this order and stop at the first failure.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_member_count;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a NavBarFrameLayout root; any other root type throws ClassCastException
      // here, after all four children were found.
      return new FanClubMembersBinding((NavBarFrameLayout) rootView, backButton, recyclerView,
          memberCount, title);
    }
    // With id still at the missing entry, a layout without recycler_view, for example, reports
    // that name after btn_back was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
