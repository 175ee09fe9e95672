/*
 * Wraps an inflated header row whose root is a LinearLayout and gives typed access to its avatar
 * and name views. inflate builds the row from its layout, adds it to the parent only when asked,
 * and passes the root to bind, which resolves each child once and throws on the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.SimpleAvatar;

public final class AudioLinkAnchorHeaderUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleAvatar avatar;

  @NonNull
  public final AppCompatTextView tvName;

  public AudioLinkAnchorHeaderUserBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleAvatar avatar, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioLinkAnchorHeaderUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attaching lets it build layout params from that
    // parent while leaving the adding to the step below, so the row is added at most once.
    View root = inflater.inflate(LayoutIds.item_fragment_audio_link_anchor_header_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioLinkAnchorHeaderUserBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = ViewIds.avatar;
      SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AudioLinkAnchorHeaderUserBinding((LinearLayout) rootView, avatar, tvName);
    }
    // id still holds the lookup that failed: with avatar found but tv_name absent, the message
    // names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
