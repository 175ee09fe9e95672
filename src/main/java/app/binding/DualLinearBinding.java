/*
 * Wraps an existing LinearLayout root without looking up any children; bind casts the given view
 * and stores it in both fields, so secondary and rootView refer to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout secondary;

  public DualLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout secondary) {
    this.rootView = rootView;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualLinearBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a LinearLayout throws ClassCastException here.
    LinearLayout asView = (LinearLayout) rootView;

    return new DualLinearBinding((LinearLayout) rootView, asView);
  }
}
