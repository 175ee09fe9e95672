/*
 * Binds a live-stream user tile layout with a ConstraintLayout root: avatar and decor, cover,
 * background, muted icon, nickname, score row, a texture view and a floating gift view. Two
 * children, leave_anchor and leave_pk, are included layouts and are wrapped in their own binding
 * objects rather than held as plain views. inflate creates the tree, and bind resolves all fifteen
 * child ids in the order the fields are declared, constructing the binding only after every lookup
 * succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.AudioLinkAvatar;
import com.dormelor.app.widget.GiftFloatingView;

public final class LiveStreamUserBasicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AudioLinkAvatar avatar;

  @NonNull
  public final AppCompatImageView avatarDecor;

  /**
   * Typed as plain View, so any view class may carry the btn_score id; callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View btnScore;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final GiftFloatingView giftFloatingView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivMuted;

  /**
   * Holds the binding of the included leave_anchor layout, not the view itself; its root view is
   * reached through that binding's getRoot.
   */
  @NonNull
  public final LinearLayoutRootBinding leaveAnchor;

  @NonNull
  public final SimpleLinearBinding leavePk;

  @NonNull
  public final View leaveSelf;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final AppCompatTextView tvScore;

  public LiveStreamUserBasicBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AudioLinkAvatar avatar, @NonNull AppCompatImageView avatarDecor,
      @NonNull View btnScore, @NonNull AppCompatImageView cover,
      @NonNull GiftFloatingView giftFloatingView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivMuted, @NonNull LinearLayoutRootBinding leaveAnchor,
      @NonNull SimpleLinearBinding leavePk, @NonNull View leaveSelf, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout scoreLayout, @NonNull TextureView textureView, @NonNull TextView tvNickname,
      @NonNull AppCompatTextView tvScore) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.avatarDecor = avatarDecor;
    this.btnScore = btnScore;
    this.cover = cover;
    this.giftFloatingView = giftFloatingView;
    this.ivBackground = ivBackground;
    this.ivMuted = ivMuted;
    this.leaveAnchor = leaveAnchor;
    this.leavePk = leavePk;
    this.leaveSelf = leaveSelf;
    this.linearLayout3 = linearLayout3;
    this.scoreLayout = scoreLayout;
    this.textureView = textureView;
    this.tvNickname = tvNickname;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and leaves the root unattached, so the caller must add it to a
   * container.
   */
  @NonNull
  public static LiveStreamUserBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamUserBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag so that bind always gets the inflated
    // root; parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(LayoutIds.layout_live_stream_user_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id first, so a break out of the labeled block leaves the first missing
   * id for the message. For example, with iv_muted absent, the eight later lookups never run and
   * the message names iv_muted.
   */
  @NonNull
  public static LiveStreamUserBasicBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.avatar;
      AudioLinkAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.avatar_decor;
      AppCompatImageView avatarDecor = ViewBindings.findChildViewById(rootView, id);
      if (avatarDecor == null) {
        break missingId;
      }

      id = ViewIds.btn_score;
      View btnScore = ViewBindings.findChildViewById(rootView, id);
      if (btnScore == null) {
        break missingId;
      }

      // The cover field is filled from the cover2 id, so the field name and the id differ.
      id = ViewIds.cover2;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.giftFloatingView;
      GiftFloatingView giftFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (giftFloatingView == null) {
        break missingId;
      }

      id = ViewIds.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.iv_muted;
      ImageView ivMuted = ViewBindings.findChildViewById(rootView, id);
      if (ivMuted == null) {
        break missingId;
      }

      id = ViewIds.leave_anchor;
      // Looked up as a plain View because only its wrapping binding is kept.
      View leaveAnchor = ViewBindings.findChildViewById(rootView, id);
      if (leaveAnchor == null) {
        break missingId;
      }
      // The include is wrapped right after its root is found and before the leave_pk lookup; the
      // wrapped binding, not the raw view, is what the constructor receives.
      LinearLayoutRootBinding binding_leaveAnchor = LinearLayoutRootBinding.bind(leaveAnchor);

      id = ViewIds.leave_pk;
      View leavePk = ViewBindings.findChildViewById(rootView, id);
      if (leavePk == null) {
        break missingId;
      }
      SimpleLinearBinding binding_leavePk = SimpleLinearBinding.bind(leavePk);

      id = ViewIds.leave_self;
      View leaveSelf = ViewBindings.findChildViewById(rootView, id);
      if (leaveSelf == null) {
        break missingId;
      }

      id = ViewIds.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The scoreLayout field reads the ll_score id.
      id = ViewIds.ll_score;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = ViewIds.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LiveStreamUserBasicBinding((ConstraintLayout) rootView, avatar, avatarDecor, btnScore,
          cover, giftFloatingView, ivBackground, ivMuted, binding_leaveAnchor, binding_leavePk,
          leaveSelf, linearLayout3, scoreLayout, textureView, tvNickname, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
