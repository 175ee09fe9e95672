/*
 * Gives typed access to a dialog layout rooted at a LinearLayout, holding two action buttons and a
 * title. Either inflate form builds the tree and passes the root to bind. bind finds the three
 * children in order and throws with the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding for {@code dialog_seller_transfer_pwd_error} */
public final class SellerTransferPwdErrorBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final AppCompatButton editPwdButton;

  @NonNull public final AppCompatButton retryButton;

  @NonNull public final TextView titleText;

  public SellerTransferPwdErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton editPwdButton, @NonNull AppCompatButton retryButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.editPwdButton = editPwdButton;
    this.retryButton = retryButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerTransferPwdErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerTransferPwdErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root reaches bind. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_seller_transfer_pwd_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerTransferPwdErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the ID whose lookup returned null.
    missingId: {
      id = ViewIds.btn_edit_pwd;
      AppCompatButton editPwdButton = ViewBindings.findChildViewById(rootView, id);
      if (editPwdButton == null) {
        break missingId;
      }

      id = ViewIds.btn_retry;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new SellerTransferPwdErrorBinding((LinearLayout) rootView, editPwdButton, retryButton,
          titleText);
    }
    // Example: if only the title is missing, id equals ViewIds.tv_title here, and its resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
