/*
 * Gives typed final access to the edit text, its input frame, the send image button and an info
 * text in the simple_over_screen_input layout, under a FrameLayout root. Either inflate overload
 * creates the view tree and passes its root to bind. bind finds the four ids in order before
 * building the binding. A missing id makes binding fail with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class SimpleOverScreenInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final AppCompatImageView sendButton;

  @NonNull
  public final AppCompatTextView tvInfo;

  public SimpleOverScreenInputBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText editText, @NonNull FrameLayout flInput,
      @NonNull AppCompatImageView sendButton, @NonNull AppCompatTextView tvInfo) {
    this.rootView = rootView;
    this.editText = editText;
    this.flInput = flInput;
    this.sendButton = sendButton;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleOverScreenInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes and what
    // layout params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleOverScreenInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is used only for layout params. The addView below attaches
    // the root and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.simple_over_screen_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleOverScreenInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookup order is edit_text, fl_input, send_button, tv_info. The first null result breaks
    // out with id set to that view, skipping the rest and the constructor.
    missingId: {
      id = ViewIds.edit_text;
      // The generic lookup casts to AppCompatEditText, so a view of a different class under
      // edit_text throws ClassCastException instead of being reported as missing.
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = ViewIds.send_button;
      AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ViewIds.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException after all four
      // children were found.
      return new SimpleOverScreenInputBinding((FrameLayout) rootView, editText, flInput,
          sendButton, tvInfo);
    }
    // The message carries the full package:type/entry name of the id left in id, such as
    // "<package>:id/send_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
