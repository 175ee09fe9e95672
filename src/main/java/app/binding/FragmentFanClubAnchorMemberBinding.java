/*
 * Wraps a list screen layout that pairs a RecyclerView with an empty-state group (container, icon
 * and title) and a member count label. The holder is built only through inflate or bind, and bind
 * checks each of the five children before the constructor runs. All fields are final, so the same
 * view objects stay referenced for the life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentFanClubAnchorMemberBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final AppCompatImageView emptyViewIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvMemberCount;

  public FragmentFanClubAnchorMemberBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull AppCompatImageView emptyViewIcon,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvMemberCount) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewIcon = emptyViewIcon;
    this.recyclerView = recyclerView;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvMemberCount = tvMemberCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanClubAnchorMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false hands bind the layout's root itself; attaching is done
    // separately below so the return value is not the parent.
    View root = inflater.inflate(LayoutIds.fragment_fan_club_anchor_member, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanClubAnchorMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // emptyView and emptyView_icon are separate ids checked one after the other; if the container
    // exists but its icon does not, id is left at emptyView_icon and the exception names that id.
    missingId: {
      id = ViewIds.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.emptyView_icon;
      AppCompatImageView emptyViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIcon == null) {
        break missingId;
      }

      // The lookup uses recycler_view even though the field is named recyclerView, so renaming
      // either one in the layout must match this id.
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      // Only a FrameLayout root passes this cast; any other root type throws ClassCastException.
      return new FragmentFanClubAnchorMemberBinding((FrameLayout) rootView, emptyView, emptyViewIcon,
          recyclerView, tvEmptyTitle, tvMemberCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
