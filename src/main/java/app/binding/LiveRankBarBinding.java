/*
 * Wraps a small bar item layout that holds an avatar image and a rank text inside a FrameLayout
 * root. inflate builds the tree and passes its root to bind. bind finds the two children by id,
 * then either builds the holder or throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundImageView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveRankBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final AppCompatTextView tvRank;

  public LiveRankBarBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView avatar,
      @NonNull AppCompatTextView tvRank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRankBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(LayoutIds.item_live_ui_pk_info_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRankBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If avatar is missing, tv_rank is never looked up, and id still holds ViewIds.avatar when the
    // block is left.
    missingId: {
      id = ViewIds.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed, so a root that is not a FrameLayout fails
      // with ClassCastException here.
      return new LiveRankBarBinding((FrameLayout) rootView, avatar, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
