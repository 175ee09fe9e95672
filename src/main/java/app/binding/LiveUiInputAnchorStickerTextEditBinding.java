/*
 * Holds the edit text, its surrounding frame and the send button of an input layout for sticker
 * text, each found once by bind. Both inflate overloads end in bind. The single-argument overload
 * inflates with no parent and returns a root that is not attached anywhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveUiInputAnchorStickerTextEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final AppCompatButton sendButton;

  public LiveUiInputAnchorStickerTextEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull FrameLayout flInput,
      @NonNull AppCompatButton sendButton) {
    this.rootView = rootView;
    this.editText = editText;
    this.flInput = flInput;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveUiInputAnchorStickerTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent; they come from whatever
    // container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveUiInputAnchorStickerTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(LayoutIds.live_ui_input_anchor_sticker_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUiInputAnchorStickerTextEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = ViewIds.send_button;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of another type throws ClassCastException here.
      return new LiveUiInputAnchorStickerTextEditBinding((ConstraintLayout) rootView, editText,
          flInput, sendButton);
    }
    // id holds the first id not found, checked in the order edit_text, fl_input, send_button;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
