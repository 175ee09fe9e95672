/*
 * Exposes a view tree rooted at a FixedSizeFrameLayout through eleven typed fields. They include
 * avatarView, textNickname, textSubtext, ivLevel, btnFanClub, ivFanClubLevelUp, btnFollow,
 * tvJoinFanClub, flOfficialRoom and textMute. There is no inflate method, so the caller passes an
 * existing view to bind. bind resolves each child by ID in declaration order and throws on the
 * first missing one. As a result, a returned binding never holds a null field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.ColorFilterFrameLayout;
import com.dormelor.app.widget.FixedSizeFrameLayout;
import com.dormelor.app.widget.LiveNicknameTextView;
import app.res.ViewIds;

public final class LiveRoomFanClubBinding implements ViewBinding {
  /**
   * bind casts the passed root to this class, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  public final FixedSizeFrameLayout root;

  @NonNull
  public final Avatar avatarView;

  @NonNull
  public final ColorFilterFrameLayout btnFanClub;

  @NonNull
  public final AppCompatButton btnFollow;

  @NonNull
  public final FrameLayout flOfficialRoom;

  @NonNull
  public final ImageView ivFanClubLevelUp;

  @NonNull
  public final ImageView ivLevel;

  /**
   * Typed as a LinearLayout, not a text view, so it offers no setText. Content goes into its
   * children.
   */
  @NonNull
  public final LinearLayout textMute;

  @NonNull
  public final LiveNicknameTextView textNickname;

  @NonNull
  public final AppCompatTextView textSubtext;

  @NonNull
  public final AppCompatTextView tvJoinFanClub;

  /**
   * Assigns each view unchanged. Null checks happen only in bind, before this is called.
   */
  public LiveRoomFanClubBinding(@NonNull FixedSizeFrameLayout root, @NonNull Avatar avatarView,
      @NonNull ColorFilterFrameLayout btnFanClub, @NonNull AppCompatButton btnFollow,
      @NonNull FrameLayout flOfficialRoom, @NonNull ImageView ivFanClubLevelUp,
      @NonNull ImageView ivLevel, @NonNull LinearLayout textMute,
      @NonNull LiveNicknameTextView textNickname, @NonNull AppCompatTextView textSubtext,
      @NonNull AppCompatTextView tvJoinFanClub) {
    this.root = root;
    this.avatarView = avatarView;
    this.btnFanClub = btnFanClub;
    this.btnFollow = btnFollow;
    this.flOfficialRoom = flOfficialRoom;
    this.ivFanClubLevelUp = ivFanClubLevelUp;
    this.ivLevel = ivLevel;
    this.textMute = textMute;
    this.textNickname = textNickname;
    this.textSubtext = textSubtext;
    this.tvJoinFanClub = tvJoinFanClub;
  }

  @Override
  @NonNull
  public FixedSizeFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRoomFanClubBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so a missing view can be reported by name.
    int id;
    // Each step stores its ID in id before searching. For example, if avatar_view and btn_fan_club
    // are found but btn_follow is missing, the block exits there and the exception names
    // btn_follow.
    missingId: {
      id = ViewIds.avatar_view;
      Avatar avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.btn_fan_club;
      ColorFilterFrameLayout btnFanClub = ViewBindings.findChildViewById(rootView, id);
      if (btnFanClub == null) {
        break missingId;
      }

      id = ViewIds.btn_follow;
      AppCompatButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = ViewIds.fl_official_room;
      FrameLayout flOfficialRoom = ViewBindings.findChildViewById(rootView, id);
      if (flOfficialRoom == null) {
        break missingId;
      }

      id = ViewIds.iv_fan_club_level_up;
      ImageView ivFanClubLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (ivFanClubLevelUp == null) {
        break missingId;
      }

      id = ViewIds.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = ViewIds.text_mute;
      LinearLayout textMute = ViewBindings.findChildViewById(rootView, id);
      if (textMute == null) {
        break missingId;
      }

      id = ViewIds.text_nickname;
      // A view of another class under text_nickname throws ClassCastException at this assignment
      // rather than being reported as missing.
      LiveNicknameTextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = ViewIds.text_subtext;
      AppCompatTextView textSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textSubtext == null) {
        break missingId;
      }

      id = ViewIds.tv_join_fan_club;
      AppCompatTextView tvJoinFanClub = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFanClub == null) {
        break missingId;
      }

      // All eleven lookups succeeded by this point, so every constructor argument is non-null.
      return new LiveRoomFanClubBinding((FixedSizeFrameLayout) rootView, avatarView, btnFanClub,
          btnFollow, flOfficialRoom, ivFanClubLevelUp, ivLevel, textMute, textNickname, textSubtext,
          tvJoinFanClub);
    }
    // Builds the message from the resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
