/*
 * Creates or wraps the view tree of the dialog_follower_relationship_menu layout. Its LinearLayout
 * root holds cancel-follow and send-message containers and two text views. Both inflate overloads
 * end in bind, and bind can also be called directly on a tree inflated elsewhere. bind finds each
 * required child by id in order and passes all four to the constructor. A missing child stops
 * binding with a NullPointerException that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class FollowerRelationshipMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCancelFollow;

  @NonNull
  public final FrameLayout flSendMessage;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvNickname;

  public FollowerRelationshipMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCancelFollow, @NonNull FrameLayout flSendMessage,
      @NonNull AppCompatTextView tvId, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.flCancelFollow = flCancelFollow;
    this.flSendMessage = flSendMessage;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowerRelationshipMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the inflated root gets no layout params from a parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowerRelationshipMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The add happens next only on request, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_follower_relationship_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowerRelationshipMenuBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // The first failed lookup decides the message. fl_cancel_follow is checked first and
    // tv_nickname last.
    missingId: {
      id = ViewIds.fl_cancel_follow;
      FrameLayout flCancelFollow = ViewBindings.findChildViewById(rootView, id);
      if (flCancelFollow == null) {
        break missingId;
      }

      id = ViewIds.fl_send_message;
      FrameLayout flSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (flSendMessage == null) {
        break missingId;
      }

      id = ViewIds.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FollowerRelationshipMenuBinding((LinearLayout) rootView, flCancelFollow,
          flSendMessage, tvId, tvNickname);
    }
    // The message is the fixed prefix followed by the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
