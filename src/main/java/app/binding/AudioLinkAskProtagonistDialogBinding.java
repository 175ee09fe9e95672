/*
 * Wraps the dialog_audio_link_ask_protagonist layout in a ViewBinding that holds the root
 * ConstraintLayout and five required children: two AppCompatButtons, an ImageView, a NavBarHolder
 * and a TextView. Callers either inflate, which builds the view tree and passes it to bind, or
 * call bind on a tree they already have. bind looks up each child by ID and throws a
 * NullPointerException naming the first ID it cannot find, so a binding object exists only when
 * every field is filled.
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

import com.dormelor.app.widget.NavBarHolder;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AudioLinkAskProtagonistDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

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

  public AudioLinkAskProtagonistDialogBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnReject,
      @NonNull ImageView icon, @NonNull NavBarHolder navBarHolder, @NonNull TextView title) {
    this.root = root;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.icon = icon;
    this.navBarHolder = navBarHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AudioLinkAskProtagonistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioLinkAskProtagonistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; a non-null
    // parent still supplies layout params for the root. When attachToParent is true, parent must
    // not be null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.dialog_audio_link_ask_protagonist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioLinkAskProtagonistDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this block leaves it holding the ID that
    // came back null; e.g. if btnAccept is found but btnReject is not, the message names
    // btnReject's resource.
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

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new AudioLinkAskProtagonistDialogBinding((ConstraintLayout) rootView, btnAccept,
          btnReject, icon, navBarHolder, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
