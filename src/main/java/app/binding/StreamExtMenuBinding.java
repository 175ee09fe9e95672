/*
 * Builds typed references to the stream extra-menu layout: a LinearLayout root holding fourteen
 * FrameLayouts plus two image views and two text views. Both inflate overloads build the tree and
 * pass it to bind. bind resolves all eighteen children in a fixed order and only then constructs
 * the binding. The first missing id ends bind with an exception naming its resource, and all
 * fields are set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class StreamExtMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final FrameLayout flDecor;

  @NonNull
  public final FrameLayout flFlip;

  @NonNull
  public final FrameLayout flIntro;

  @NonNull
  public final FrameLayout flLiveConfig;

  @NonNull
  public final FrameLayout flLiveTheme;

  @NonNull
  public final FrameLayout flManage;

  @NonNull
  public final FrameLayout flMirror;

  @NonNull
  public final FrameLayout flMute;

  @NonNull
  public final FrameLayout flPause;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final FrameLayout flSticker;

  @NonNull
  public final FrameLayout flTasks;

  @NonNull
  public final FrameLayout flTranslate;

  /**
   * ivMute, tvMute, ivPause and tvPause are exposed as fields of their own, so callers reach these
   * image and text views directly without searching inside flMute or flPause.
   */
  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final AppCompatTextView tvMute;

  @NonNull
  public final AppCompatTextView tvPause;

  /**
   * Only assigns; the non-null guarantee for each argument comes from bind's checks, not from this
   * constructor.
   */
  public StreamExtMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flComment,
      @NonNull FrameLayout flDecor, @NonNull FrameLayout flFlip, @NonNull FrameLayout flIntro,
      @NonNull FrameLayout flLiveConfig, @NonNull FrameLayout flLiveTheme,
      @NonNull FrameLayout flManage, @NonNull FrameLayout flMirror, @NonNull FrameLayout flMute,
      @NonNull FrameLayout flPause, @NonNull FrameLayout flShare, @NonNull FrameLayout flSticker,
      @NonNull FrameLayout flTasks, @NonNull FrameLayout flTranslate,
      @NonNull AppCompatImageView ivMute, @NonNull AppCompatImageView ivPause,
      @NonNull AppCompatTextView tvMute, @NonNull AppCompatTextView tvPause) {
    this.rootView = rootView;
    this.flComment = flComment;
    this.flDecor = flDecor;
    this.flFlip = flFlip;
    this.flIntro = flIntro;
    this.flLiveConfig = flLiveConfig;
    this.flLiveTheme = flLiveTheme;
    this.flManage = flManage;
    this.flMirror = flMirror;
    this.flMute = flMute;
    this.flPause = flPause;
    this.flShare = flShare;
    this.flSticker = flSticker;
    this.flTasks = flTasks;
    this.flTranslate = flTranslate;
    this.ivMute = ivMute;
    this.ivPause = ivPause;
    this.tvMute = tvMute;
    this.tvPause = tvPause;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamExtMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamExtMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent produce the root's layout parameters, while
    // the returned view stays the layout's own root.
    View root = inflater.inflate(LayoutIds.fragment_stream_ext_menu, parent, false);
    // A true attachToParent with a null parent fails at addView; the one-argument overload avoids
    // this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamExtMenuBinding bind(@NonNull View rootView) {
    // Overwritten before each of the eighteen lookups, so the failure path reads whichever lookup
    // broke out.
    int id;
    missingId: {
      id = ViewIds.fl_comment;
      // findChildViewById searches below the root and returns null when no view has the id. Its
      // generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException.
      FrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
      if (flComment == null) {
        break missingId;
      }

      id = ViewIds.fl_decor;
      FrameLayout flDecor = ViewBindings.findChildViewById(rootView, id);
      if (flDecor == null) {
        break missingId;
      }

      id = ViewIds.fl_flip;
      FrameLayout flFlip = ViewBindings.findChildViewById(rootView, id);
      if (flFlip == null) {
        break missingId;
      }

      id = ViewIds.fl_intro;
      FrameLayout flIntro = ViewBindings.findChildViewById(rootView, id);
      if (flIntro == null) {
        break missingId;
      }

      id = ViewIds.fl_live_config;
      FrameLayout flLiveConfig = ViewBindings.findChildViewById(rootView, id);
      if (flLiveConfig == null) {
        break missingId;
      }

      id = ViewIds.fl_live_theme;
      FrameLayout flLiveTheme = ViewBindings.findChildViewById(rootView, id);
      if (flLiveTheme == null) {
        break missingId;
      }

      id = ViewIds.fl_manage;
      FrameLayout flManage = ViewBindings.findChildViewById(rootView, id);
      if (flManage == null) {
        break missingId;
      }

      id = ViewIds.fl_mirror;
      FrameLayout flMirror = ViewBindings.findChildViewById(rootView, id);
      if (flMirror == null) {
        break missingId;
      }

      id = ViewIds.fl_mute;
      FrameLayout flMute = ViewBindings.findChildViewById(rootView, id);
      if (flMute == null) {
        break missingId;
      }

      id = ViewIds.fl_pause;
      FrameLayout flPause = ViewBindings.findChildViewById(rootView, id);
      if (flPause == null) {
        break missingId;
      }

      id = ViewIds.fl_share;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = ViewIds.fl_sticker;
      FrameLayout flSticker = ViewBindings.findChildViewById(rootView, id);
      if (flSticker == null) {
        break missingId;
      }

      id = ViewIds.fl_tasks;
      FrameLayout flTasks = ViewBindings.findChildViewById(rootView, id);
      if (flTasks == null) {
        break missingId;
      }

      id = ViewIds.fl_translate;
      FrameLayout flTranslate = ViewBindings.findChildViewById(rootView, id);
      if (flTranslate == null) {
        break missingId;
      }

      id = ViewIds.iv_mute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = ViewIds.iv_pause;
      AppCompatImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = ViewIds.tv_mute;
      AppCompatTextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = ViewIds.tv_pause;
      AppCompatTextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. The fourteen FrameLayouts share
      // one type, so swapping two of them would still compile and would bind the wrong view.
      return new StreamExtMenuBinding((LinearLayout) rootView, flComment, flDecor, flFlip, flIntro,
          flLiveConfig, flLiveTheme, flManage, flMirror, flMute, flPause, flShare, flSticker,
          flTasks, flTranslate, ivMute, ivPause, tvMute, tvPause);
    }
    // For example, if fl_mute and tv_pause are both missing, the lookups stop at fl_mute, the
    // ninth in order, and only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
