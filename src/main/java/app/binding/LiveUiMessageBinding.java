/*
 * Binds a layout whose root is itself an EmojiTextView, so the one view is exposed both as the
 * root and as text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormelor.app.widget.emoji.EmojiTextView;

import app.res.LayoutIds;

public final class LiveUiMessageBinding implements ViewBinding {
  @NonNull
  public final EmojiTextView rootView;

  /**
   * Refers to the same object as rootView, because bind passes one view for both parameters;
   * changes made through either field affect that same view.
   */
  @NonNull
  public final EmojiTextView text;

  public LiveUiMessageBinding(@NonNull EmojiTextView rootView, @NonNull EmojiTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public EmojiTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveUiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_live_ui_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUiMessageBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this explicit check a null root would reach the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is an EmojiTextView.
    EmojiTextView text = (EmojiTextView) rootView;

    return new LiveUiMessageBinding(text, text);
  }
}
