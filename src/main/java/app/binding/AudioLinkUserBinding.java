/*
 * Holds typed references to the child views of the audio-link user layout so callers can reach
 * them without repeated lookups. inflate builds the view tree from
 * LayoutIds.layout_live_stream_user_audiolink_normal and hands it to bind. bind finds each
 * required child by id in a fixed order, wraps the leave child in its own SimpleLinearBinding, and
 * passes all of them to the constructor. Every field is final and set once. If any of the thirteen
 * looked-up ids is missing, bind throws instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.AudioLinkAvatar;
import com.dormelor.app.widget.GiftFloatingView;
import com.dormelor.app.widget.LiveNicknameTextView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class AudioLinkUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found under ViewIds.avatar, so the field name differs from the id; when editing the layout,
   * match views by id rather than by field name.
   */
  @NonNull
  public final AudioLinkAvatar audioLinkAvatar;

  @NonNull
  public final AppCompatImageView avatarDecor;

  @NonNull
  public final View btnScore;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final GiftFloatingView giftFloatingView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView mutedIcon;

  /**
   * Holds the nested binding for the leave child, not the raw view, so the children of leave are
   * reached through it.
   */
  @NonNull
  public final SimpleLinearBinding leave;

  /**
   * Bound to ViewIds.linearLayout3, while scoreRight below comes from ViewIds.ll_score; the
   * left/right naming is not carried by the ids.
   */
  @NonNull
  public final LinearLayout scoreLeft;

  @NonNull
  public final LinearLayout scoreRight;

  @NonNull
  public final TextureView texture;

  @NonNull
  public final LiveNicknameTextView nickname;

  @NonNull
  public final AppCompatTextView score;

  public AudioLinkUserBinding(@NonNull ConstraintLayout root,
      @NonNull AudioLinkAvatar audioLinkAvatar, @NonNull AppCompatImageView avatarDecor,
      @NonNull View btnScore, @NonNull AppCompatImageView cover,
      @NonNull GiftFloatingView giftFloatingView, @NonNull ImageView background,
      @NonNull ImageView mutedIcon, @NonNull SimpleLinearBinding leave,
      @NonNull LinearLayout scoreLeft, @NonNull LinearLayout scoreRight,
      @NonNull TextureView texture, @NonNull LiveNicknameTextView nickname,
      @NonNull AppCompatTextView score) {
    this.root = root;
    this.audioLinkAvatar = audioLinkAvatar;
    this.avatarDecor = avatarDecor;
    this.btnScore = btnScore;
    this.cover = cover;
    this.giftFloatingView = giftFloatingView;
    this.background = background;
    this.mutedIcon = mutedIcon;
    this.leave = leave;
    this.scoreLeft = scoreLeft;
    this.scoreRight = scoreRight;
    this.texture = texture;
    this.nickname = nickname;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AudioLinkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the root picks up layout params from parent without
    // being added to it; it is added by hand below only when asked. Passing true with a null
    // parent fails with a NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.layout_live_stream_user_audiolink_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioLinkUserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    // Every lookup writes id first, so breaking out leaves id on the view that failed. Example: if
    // avatar and avatar_decor are found but btn_score is not, the block ends with id equal to
    // ViewIds.btn_score and the exception names that resource; later ids are never checked.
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

      id = ViewIds.cover;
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
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.iv_muted;
      ImageView mutedIcon = ViewBindings.findChildViewById(rootView, id);
      if (mutedIcon == null) {
        break missingId;
      }

      id = ViewIds.leave;
      View leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }
      // Binding the nested layout here means its own checks run before linearLayout3 and the ids
      // after it are looked up.
      SimpleLinearBinding binding_leave = SimpleLinearBinding.bind(leave);

      id = ViewIds.linearLayout3;
      LinearLayout scoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (scoreLeft == null) {
        break missingId;
      }

      id = ViewIds.ll_score;
      LinearLayout scoreRight = ViewBindings.findChildViewById(rootView, id);
      if (scoreRight == null) {
        break missingId;
      }

      id = ViewIds.textureView;
      TextureView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      LiveNicknameTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      AppCompatTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The cast runs only after all children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new AudioLinkUserBinding((ConstraintLayout) rootView, avatar, avatarDecor, btnScore,
          cover, giftFloatingView, background, mutedIcon, binding_leave, scoreLeft, scoreRight,
          texture, nickname, score);
    }
    // Reached only through a break, since a full match returns above; getResourceName turns the
    // numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
