/*
 * Holds typed references to the views of the dialog_audio_link_anchor_to_user_menu layout: a
 * LinearLayout root and nineteen required child views. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up each child by id in a fixed order. It returns a
 * binding holding all of them, or throws as soon as one is absent. The constructor only stores
 * references and checks nothing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.divider.MaterialDivider;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps the same view
 * objects for its lifetime. It does not follow views that are added or replaced later.
 */
public final class AudioLinkAnchorToUserMenuBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind searches for every child under it, and getRoot returns
   * it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnDecline;

  @NonNull
  public final FrameLayout btnFollow;

  /**
   * Each icon and text view, here and for the mute and protagonist pairs, is found under rootView
   * by its own id. bind does not check that it sits inside the matching frame.
   */
  @NonNull
  public final AppCompatImageView btnFollowIcon;

  @NonNull
  public final TextView btnFollowText;

  @NonNull
  public final FrameLayout btnMute;

  @NonNull
  public final AppCompatImageView btnMuteIcon;

  @NonNull
  public final TextView btnMuteText;

  @NonNull
  public final FrameLayout btnProtagonist;

  @NonNull
  public final AppCompatImageView btnProtagonistIcon;

  @NonNull
  public final TextView btnProtagonistText;

  @NonNull
  public final FrameLayout btnSendGift;

  @NonNull
  public final FrameLayout btnUserCard;

  @NonNull
  public final FrameLayout btnVideo;

  @NonNull
  public final MaterialDivider dividerEmoji;

  @NonNull
  public final FlexboxLayout fblEmoji;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final TextView tvEmojiTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVideo;

  public AudioLinkAnchorToUserMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnDecline, @NonNull FrameLayout btnFollow,
      @NonNull AppCompatImageView btnFollowIcon, @NonNull TextView btnFollowText,
      @NonNull FrameLayout btnMute, @NonNull AppCompatImageView btnMuteIcon,
      @NonNull TextView btnMuteText, @NonNull FrameLayout btnProtagonist,
      @NonNull AppCompatImageView btnProtagonistIcon, @NonNull TextView btnProtagonistText,
      @NonNull FrameLayout btnSendGift, @NonNull FrameLayout btnUserCard,
      @NonNull FrameLayout btnVideo, @NonNull MaterialDivider dividerEmoji,
      @NonNull FlexboxLayout fblEmoji, @NonNull AppCompatImageView ivVideo,
      @NonNull TextView tvEmojiTitle, @NonNull TextView tvNickname, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.btnDecline = btnDecline;
    this.btnFollow = btnFollow;
    this.btnFollowIcon = btnFollowIcon;
    this.btnFollowText = btnFollowText;
    this.btnMute = btnMute;
    this.btnMuteIcon = btnMuteIcon;
    this.btnMuteText = btnMuteText;
    this.btnProtagonist = btnProtagonist;
    this.btnProtagonistIcon = btnProtagonistIcon;
    this.btnProtagonistText = btnProtagonistText;
    this.btnSendGift = btnSendGift;
    this.btnUserCard = btnUserCard;
    this.btnVideo = btnVideo;
    this.dividerEmoji = dividerEmoji;
    this.fblEmoji = fblEmoji;
    this.ivVideo = ivVideo;
    this.tvEmojiTitle = tvEmojiTitle;
    this.tvNickname = tvNickname;
    this.tvVideo = tvVideo;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static AudioLinkAnchorToUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent supply layout params for the root. It
    // still returns the inflated root itself rather than parent, which is the view bind needs.
    View root = inflater.inflate(LayoutIds.dialog_audio_link_anchor_to_user_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. The first of the nineteen ids with no matching view
   * ends the search and is the one reported; the ids after it are not checked.
   */
  @NonNull
  public static AudioLinkAnchorToUserMenuBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed check breaks out of this labeled block to the error code below, with id still
    // holding the id that was not found. Only a complete set of views reaches the return inside
    // it.
    missingId: {
      id = ViewIds.btn_decline;
      FrameLayout btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = ViewIds.btn_follow;
      FrameLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      // For example, if btn_decline is found but btn_follow is not, id is btn_follow at the break,
      // btn_follow_icon onward are never searched, and the exception names btn_follow.
      if (btnFollow == null) {
        break missingId;
      }

      id = ViewIds.btn_follow_icon;
      AppCompatImageView btnFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowIcon == null) {
        break missingId;
      }

      id = ViewIds.btn_follow_text;
      TextView btnFollowText = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowText == null) {
        break missingId;
      }

      id = ViewIds.btn_mute;
      FrameLayout btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = ViewIds.btn_mute_icon;
      AppCompatImageView btnMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteIcon == null) {
        break missingId;
      }

      id = ViewIds.btn_mute_text;
      TextView btnMuteText = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteText == null) {
        break missingId;
      }

      id = ViewIds.btn_protagonist;
      FrameLayout btnProtagonist = ViewBindings.findChildViewById(rootView, id);
      if (btnProtagonist == null) {
        break missingId;
      }

      id = ViewIds.btn_protagonist_icon;
      AppCompatImageView btnProtagonistIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnProtagonistIcon == null) {
        break missingId;
      }

      id = ViewIds.btn_protagonist_text;
      TextView btnProtagonistText = ViewBindings.findChildViewById(rootView, id);
      if (btnProtagonistText == null) {
        break missingId;
      }

      id = ViewIds.btn_send_gift;
      FrameLayout btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = ViewIds.btn_user_card;
      FrameLayout btnUserCard = ViewBindings.findChildViewById(rootView, id);
      if (btnUserCard == null) {
        break missingId;
      }

      id = ViewIds.btn_video;
      FrameLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = ViewIds.divider_emoji;
      MaterialDivider dividerEmoji = ViewBindings.findChildViewById(rootView, id);
      if (dividerEmoji == null) {
        break missingId;
      }

      id = ViewIds.fbl_emoji;
      FlexboxLayout fblEmoji = ViewBindings.findChildViewById(rootView, id);
      if (fblEmoji == null) {
        break missingId;
      }

      id = ViewIds.iv_video;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_emoji_title;
      TextView tvEmojiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even after every lookup has succeeded.
      return new AudioLinkAnchorToUserMenuBinding((LinearLayout) rootView, btnDecline, btnFollow,
          btnFollowIcon, btnFollowText, btnMute, btnMuteIcon, btnMuteText, btnProtagonist,
          btnProtagonistIcon, btnProtagonistText, btnSendGift, btnUserCard, btnVideo, dividerEmoji,
          fblEmoji, ivVideo, tvEmojiTitle, tvNickname, tvVideo);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
