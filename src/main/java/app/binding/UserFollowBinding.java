/*
 * Binds an existing ConstraintLayout row holding an avatar, a follow image view, a nickname text
 * and a subtext. Only bind is provided, so callers supply an already inflated view. bind looks the
 * four children up by ID in order and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.LiveNicknameTextView;
import app.res.ViewIds;

public final class UserFollowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * Found under ViewIds.btn_follow but typed as AppCompatImageView, not a button class.
   */
  @NonNull
  public final AppCompatImageView followButton;

  @NonNull
  public final LiveNicknameTextView nicknameView;

  /**
   * Typed as plain TextView, so any TextView subclass under ViewIds.text_subtext binds.
   */
  @NonNull
  public final TextView subtextView;

  public UserFollowBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull AppCompatImageView followButton, @NonNull LiveNicknameTextView nicknameView,
      @NonNull TextView subtextView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.followButton = followButton;
    this.nicknameView = nicknameView;
    this.subtextView = subtextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the IDs: avatar comes from avatar_view and nicknameView from
      // text_nickname.
      id = ViewIds.avatar_view;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_follow;
      AppCompatImageView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = ViewIds.text_nickname;
      LiveNicknameTextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = ViewIds.text_subtext;
      TextView subtextView = ViewBindings.findChildViewById(rootView, id);
      if (subtextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new UserFollowBinding((ConstraintLayout) rootView, avatar, followButton, nicknameView,
          subtextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
