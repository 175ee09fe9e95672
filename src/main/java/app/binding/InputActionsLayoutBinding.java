/*
 * Binds the input bar's action row from an inflated view. bind finds the audio switch under a
 * LinearLayout root, or throws and names its id. The constructor and rootView are private, so bind
 * is the only way to build a binding and the root is reached through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.AudioSwitchView;

/** Binding for input_actions_layout, the input bar's row of actions (its audio switch). */
public final class InputActionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioSwitchView audioSwitch;

  private InputActionsLayoutBinding(@NonNull LinearLayout rootView, @NonNull AudioSwitchView audioSwitch) {
    this.rootView = rootView;
    this.audioSwitch = audioSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputActionsLayoutBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block, and a null lookup throws at once.
    int id = com.dormelor.app.R.id.audio_switch;
    AudioSwitchView audioSwitch = ViewBindings.findChildViewById(rootView, id);
    if (audioSwitch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new InputActionsLayoutBinding((LinearLayout) rootView, audioSwitch);
  }
}
