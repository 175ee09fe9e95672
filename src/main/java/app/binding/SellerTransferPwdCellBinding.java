/*
 * Binds the item_seller_transfer_pwd_cell layout: a FrameLayout root with one required child,
 * vFill, typed only as View. inflate builds the tree and hands it to bind, which finds vFill by ID
 * or throws a NullPointerException naming v_fill.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SellerTransferPwdCellBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View vFill;

  public SellerTransferPwdCellBinding(@NonNull FrameLayout root, @NonNull View vFill) {
    this.root = root;
    this.vFill = vFill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SellerTransferPwdCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; attachToParent true adds it below and then needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_seller_transfer_pwd_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerTransferPwdCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.v_fill;
      // vFill is typed as a plain View, so any widget with this ID satisfies the lookup.
      View vFill = ViewBindings.findChildViewById(rootView, id);
      if (vFill == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new SellerTransferPwdCellBinding((FrameLayout) rootView, vFill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
