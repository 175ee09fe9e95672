/*
 * Binds the item_fragment_audio_link_anchor_user layout: an Avatar, an AppCompatButton, a
 * ReverseMeasureOrderLinearLayout and three AppCompatTextViews under a ConstraintLayout root.
 * inflate inflates the layout and passes its root to bind. bind looks up the six children in a
 * fixed order and either returns a binding that holds all of them or throws, naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.ReverseMeasureOrderLinearLayout;

public final class AudioLinkAnchorUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * Holds the view with id btn; the field name and the id differ.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ReverseMeasureOrderLinearLayout flName;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvIcon;

  @NonNull
  public final AppCompatTextView tvName;

  public AudioLinkAnchorUserBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull AppCompatButton button, @NonNull ReverseMeasureOrderLinearLayout flName,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvIcon,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.button = button;
    this.flName = flName;
    this.tvContent = tvContent;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This file has only the three-argument form; to inflate standalone, pass a null parent with
   * attachToParent false.
   */
  @NonNull
  public static AudioLinkAnchorUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; attaching is done manually below.
    View root = inflater.inflate(LayoutIds.item_fragment_audio_link_anchor_user, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioLinkAnchorUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any of the six lookups that returns null breaks to the error path below, so the return is
    // reached only when all of them succeed.
    missingId: {
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Example: if avatar is found but btn is absent, id is left at btn when the break runs, and
      // the message names btn rather than a later view.
      id = ViewIds.btn;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.fl_name;
      ReverseMeasureOrderLinearLayout flName = ViewBindings.findChildViewById(rootView, id);
      if (flName == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_icon;
      AppCompatTextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new AudioLinkAnchorUserBinding((ConstraintLayout) rootView, avatar, button, flName,
          tvContent, tvIcon, tvName);
    }
    // getResourceName builds the message from the id that failed last; an id these resources do
    // not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
