/*
 * Wraps a layout whose root is itself an AppCompatImageView, so the binding holds no child views
 * and getRoot returns that image view. inflate builds the layout and passes its root to bind,
 * which only checks and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import app.res.LayoutIds;

public final class AudioLinkEmojiItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  public AudioLinkEmojiItemBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioLinkEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_dialog_audio_link_to_user_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioLinkEmojiItemBinding bind(@NonNull View rootView) {
    // No children are looked up here, so this explicit check is the only guard against a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type.
    return new AudioLinkEmojiItemBinding((AppCompatImageView) rootView);
  }
}
