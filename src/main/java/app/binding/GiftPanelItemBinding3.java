/*
 * Binds one row inflated from the item_dialog_gift_panel_multiple layout, a LinearLayout holding
 * an Avatar, a nickname text and a score text. inflate builds the row and hands it to bind. bind
 * looks the three children up by ID and returns the holder, or throws naming the first ID not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GiftPanelItemBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView scoreText;

  public GiftPanelItemBinding3(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull TextView nicknameText, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nicknameText = nicknameText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent but not attached, so it gets parent's layout params. A
    // caller asking to attach must pass a non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutIds.item_dialog_gift_panel_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelItemBinding3 bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Field names differ from the IDs: the avatar, nickname and score IDs fill avatar,
      // nicknameText and scoreText. The first missing one in that order is the one reported.
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = ViewIds.score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else this cast throws a ClassCastException after all
      // three lookups have succeeded.
      return new GiftPanelItemBinding3((LinearLayout) rootView, avatar, nicknameText, scoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
