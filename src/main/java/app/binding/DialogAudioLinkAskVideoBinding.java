/*
 * Binds the five required children of the dialog_audio_link_ask_video layout into final fields
 * under a ConstraintLayout root: two buttons, an icon, a NavBarHolder and a title. inflate creates
 * the tree and delegates to bind. bind looks the children up in a fixed order, throws on the first
 * absent one, and builds the instance only when all five are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.NavBarHolder;

public final class DialogAudioLinkAskVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnReject;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NavBarHolder navBarHolder;

  @NonNull
  public final TextView title;

  /**
   * Keeps the references it is given. Only bind guarantees they are non-null.
   */
  public DialogAudioLinkAskVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnReject,
      @NonNull ImageView icon, @NonNull NavBarHolder navBarHolder, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.icon = icon;
    this.navBarHolder = navBarHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioLinkAskVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are dropped and the view starts
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioLinkAskVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for LayoutParams. When attachToParent is true it must be non-null,
    // because the root is then added to it with addView.
    View root = inflater.inflate(LayoutIds.dialog_audio_link_ask_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioLinkAskVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The order of the checks decides the error. With btnReject and title both missing, id stops
    // at btnReject and that name is the one reported.
    missingId: {
      id = ViewIds.btnAccept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = ViewIds.btnReject;
      AppCompatButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.navBarHolder;
      NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (navBarHolder == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown here instead of the missing-view error.
      return new DialogAudioLinkAskVideoBinding((ConstraintLayout) rootView, btnAccept, btnReject,
          icon, navBarHolder, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
