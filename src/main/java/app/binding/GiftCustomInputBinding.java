/*
 * Holds typed references to the custom gift-count input layout: a FrameLayout root with a confirm
 * button and an edit field. Either inflate overload builds the tree from
 * LayoutIds.gift_panel_custom_input_gift_cnt and passes the root to bind. bind finds both children
 * or throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class GiftCustomInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatEditText inputField;

  public GiftCustomInputBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatEditText inputField) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCustomInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and the
    // parent-only addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCustomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the explicit
    // addView call below.
    View root = inflater.inflate(LayoutIds.gift_panel_custom_input_gift_cnt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCustomInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The button is looked up before the input field, so when both are absent the error names
    // btn_input_sure and input_cnt is never searched.
    missingId: {
      id = ViewIds.btn_input_sure;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.input_cnt;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups succeed, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new GiftCustomInputBinding((FrameLayout) rootView, confirmButton, inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
