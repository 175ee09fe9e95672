/*
 * Binds the guild member list screen. inflate builds the layout, and bind finds the
 * swipe-to-refresh container and the RecyclerView under a FrameLayout root. A missing view stops
 * bind with a NullPointerException that names its id, so a returned binding always has both fields
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;
import com.dormelor.app.widget.SwipeRefreshLayout;

/**
 * Holds the views of the fragment_guild_member_all layout: a refreshable list of guild members.
 */
public final class GuildMemberAllFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the app's own SwipeRefreshLayout widget, not the androidx one. The layout must use
   * that class under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView list;

  public GuildMemberAllFragmentBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuildMemberAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuildMemberAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dormelor.app.R.layout.fragment_guild_member_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildMemberAllFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The refresh layout is looked up first and the list second; when a lookup returns null, the
      // id left in place is the one reported.
      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new GuildMemberAllFragmentBinding((FrameLayout) rootView, refresh, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
