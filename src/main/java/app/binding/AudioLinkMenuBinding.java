/*
 * Gives typed access to the views of one inflated menu layout, so callers reach them through
 * fields instead of repeated ID lookups. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind finds seven required children, casts the root to LinearLayout and
 * stores them all in final fields. A missing child stops binding with an exception that names that
 * child's resource, and getRoot returns the stored root.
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

public final class AudioLinkMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnDecline;

  @NonNull
  public final FrameLayout btnMode;

  @NonNull
  public final FrameLayout btnMute;

  /**
   * Found under btn_mute_icon rather than an ID named after this field; textMute, iconVideoOff and
   * iconVideoOn likewise come from btn_mute_text, btn_video_off and btn_video_on.
   */
  @NonNull
  public final AppCompatImageView iconMute;

  @NonNull
  public final TextView textMute;

  @NonNull
  public final AppCompatImageView iconVideoOff;

  @NonNull
  public final AppCompatImageView iconVideoOn;

  public AudioLinkMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnDecline,
      @NonNull FrameLayout btnMode, @NonNull FrameLayout btnMute,
      @NonNull AppCompatImageView iconMute, @NonNull TextView textMute,
      @NonNull AppCompatImageView iconVideoOff, @NonNull AppCompatImageView iconVideoOn) {
    this.rootView = rootView;
    this.btnDecline = btnDecline;
    this.btnMode = btnMode;
    this.btnMute = btnMute;
    this.iconMute = iconMute;
    this.textMute = textMute;
    this.iconVideoOff = iconVideoOff;
    this.iconVideoOn = iconVideoOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioLinkMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the step below.
    View root = inflater.inflate(LayoutIds.dialog_audio_link_user_to_self_menu, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioLinkMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.btn_decline;
      FrameLayout btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = ViewIds.btn_mode;
      FrameLayout btnMode = ViewBindings.findChildViewById(rootView, id);
      if (btnMode == null) {
        break missingId;
      }

      id = ViewIds.btn_mute;
      FrameLayout btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = ViewIds.btn_mute_icon;
      AppCompatImageView iconMute = ViewBindings.findChildViewById(rootView, id);
      if (iconMute == null) {
        break missingId;
      }

      id = ViewIds.btn_mute_text;
      TextView textMute = ViewBindings.findChildViewById(rootView, id);
      if (textMute == null) {
        break missingId;
      }

      id = ViewIds.btn_video_off;
      AppCompatImageView iconVideoOff = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoOff == null) {
        break missingId;
      }

      id = ViewIds.btn_video_on;
      AppCompatImageView iconVideoOn = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoOn == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a layout whose root is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view message.
      return new AudioLinkMenuBinding((LinearLayout) rootView, btnDecline, btnMode, btnMute,
          iconMute, textMute, iconVideoOff, iconVideoOn);
    }
    // Reached only through a break, so id still holds the constant of the first lookup that
    // returned null; if btn_decline is found but btn_mode is not, the message names btn_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
