/*
 * Binds a list row with a ConstraintLayout root to its avatar, follow button, nickname and subtext
 * views. bind resolves each id in turn and hands the results to the constructor, which only stores
 * them. The class has no inflate method, so the row must already be inflated before bind is
 * called.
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

public final class FollowerItemBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final AppCompatImageView btnFollow;

  @NonNull
  public final LiveNicknameTextView nicknameText;

  @NonNull
  public final TextView subtext;

  public FollowerItemBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull AppCompatImageView btnFollow, @NonNull LiveNicknameTextView nicknameText,
      @NonNull TextView subtext) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.nicknameText = nicknameText;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowerItemBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // Lookups stop at the first missing view. If btn_follow and text_subtext are both absent, id
    // still holds btn_follow when the break fires, so only btn_follow is named.
    missingId: {
      // Field names differ from id names here: avatar_view fills avatar, text_nickname fills
      // nicknameText and text_subtext fills subtext.
      id = ViewIds.avatar_view;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_follow;
      AppCompatImageView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = ViewIds.text_nickname;
      LiveNicknameTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = ViewIds.text_subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all four lookups have succeeded.
      return new FollowerItemBinding((ConstraintLayout) rootView, avatar, btnFollow, nicknameText,
          subtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
