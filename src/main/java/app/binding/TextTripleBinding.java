/*
 * Wraps a row of three text views under a SpecialMeasureLinearLayout root. Only bind is offered,
 * so the caller supplies an already inflated root. bind finds text1, text2 and text3 in that
 * order, then builds the holder or throws, naming the first one not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.SpecialMeasureLinearLayout;
import app.res.ViewIds;

public final class TextTripleBinding implements ViewBinding {
  @NonNull
  public final SpecialMeasureLinearLayout rootView;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  public TextTripleBinding(@NonNull SpecialMeasureLinearLayout rootView,
      @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
      @NonNull AppCompatTextView text3) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public SpecialMeasureLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTripleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // A null text1 breaks out at once with id holding ViewIds.text1, so text2 and text3 are never
    // looked up.
    missingId: {
      id = ViewIds.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ViewIds.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ViewIds.text3;
      AppCompatTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The root is cast only after all three texts are found, so a root that is not a
      // SpecialMeasureLinearLayout throws ClassCastException here.
      return new TextTripleBinding((SpecialMeasureLinearLayout) rootView, text1, text2, text3);
    }
    // Example: if text1 and text2 are found but text3 is not, id holds ViewIds.text3, and its full
    // resource name goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
