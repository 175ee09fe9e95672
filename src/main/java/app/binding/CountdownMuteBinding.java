/*
 * Wraps an already inflated countdown layout whose root is a FrameLayout, holding typed references
 * to its mute checkbox and countdown text view. Instances come only from bind, which looks up each
 * child by id and fails fast, and there is no inflate method, so callers must inflate the layout
 * themselves first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class CountdownMuteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox muteCheckBox;

  @NonNull
  public final TextView tvCountdown;

  public CountdownMuteBinding(@NonNull FrameLayout rootLayout,
      @NonNull AppCompatCheckBox muteCheckBox, @NonNull TextView tvCountdown) {
    this.rootLayout = rootLayout;
    this.muteCheckBox = muteCheckBox;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Looks up the checkbox first, then the text view, and the first id that resolves to null is the
   * one named in the NullPointerException. The root cast throws ClassCastException if the layout
   * root is not a FrameLayout.
   */
  @NonNull
  public static CountdownMuteBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.cb_mute;
      AppCompatCheckBox muteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (muteCheckBox == null) {
        break missingId;
      }

      id = ViewIds.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new CountdownMuteBinding((FrameLayout) rootView, muteCheckBox, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
