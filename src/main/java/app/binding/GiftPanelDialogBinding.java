/*
 * Binds the gift panel's confirm dialog. inflate builds the layout, and bind requires a cancel and
 * a confirm text button under a LinearLayout root, throwing if either is missing. The binding only
 * holds the views; click handling is attached by whoever uses the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

/**
 * Holds the views of the dialog_gift_panel_confirm layout: confirm or cancel the gift panel's pending send.
 */
public final class GiftPanelDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  public GiftPanelDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPanelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dormelor.app.R.layout.dialog_gift_panel_confirm, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelDialogBinding bind(@NonNull View rootView) {
    int id;
    // Cancel is looked up before confirm. A null from either breaks out here, with id naming that
    // view for the message below.
    missingId: {
      id = ViewIds.btn_cancel;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.btn_confirm;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws if the layout's root is of another type.
      return new GiftPanelDialogBinding((LinearLayout) rootView, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
