/*
 * Holds typed references to the views of the more_live_history_item layout: a RoundFrameLayout
 * root with an Avatar2, a FrameLayout, a LiveNicknameTextView and a TextView. inflate builds the
 * layout detached, adds it to parent only on request, then passes the root to bind. bind finds the
 * four children in order and throws naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar2;
import com.dormelor.app.widget.LiveNicknameTextView;
import com.dormelor.app.widget.RoundFrameLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveHistoryItemBinding implements ViewBinding {
  @NonNull
  public final RoundFrameLayout rootView;

  @NonNull
  public final Avatar2 avatar;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final LiveNicknameTextView tvNickname;

  @NonNull
  public final TextView tvStatus;

  public LiveHistoryItemBinding(@NonNull RoundFrameLayout rootView, @NonNull Avatar2 avatar,
      @NonNull FrameLayout flDelete, @NonNull LiveNicknameTextView tvNickname,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.flDelete = flDelete;
    this.tvNickname = tvNickname;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching picks up parent's layout params but still returns
    // the item root that bind needs. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(LayoutIds.more_live_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveHistoryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run avatar, fl_delete, tv_nickname, tv_status. For example, a layout lacking both
    // fl_delete and tv_status reports only fl_delete.
    missingId: {
      id = ViewIds.avatar;
      Avatar2 avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      LiveNicknameTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a RoundFrameLayout or this cast throws ClassCastException. This is
      // checked only after all four children were found.
      return new LiveHistoryItemBinding((RoundFrameLayout) rootView, avatar, flDelete, tvNickname,
          tvStatus);
    }
    // getResourceName converts the id left by the failed step into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
