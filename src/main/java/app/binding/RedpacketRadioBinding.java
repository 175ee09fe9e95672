/*
 * Inflates one radio option of the red packet config and binds its image under iv_radio and its
 * TextView under tv_value on a FrameLayout root. bind checks the two ids in order and throws an
 * exception naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class RedpacketRadioBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView radio;

  @NonNull
  public final TextView value;

  public RedpacketRadioBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView radio,
      @NonNull TextView value) {
    this.root = root;
    this.radio = radio;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RedpacketRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(LayoutIds.item_redpacket_config_radio_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedpacketRadioBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    // If iv_radio is absent, tv_value is not checked and id still holds ViewIds.iv_radio for the
    // message.
    missingId: {
      id = ViewIds.iv_radio;
      AppCompatImageView radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = ViewIds.tv_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new RedpacketRadioBinding((FrameLayout) rootView, radio, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
