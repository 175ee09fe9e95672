/*
 * Binds a small delete-confirmation layout holding a cancel button and a confirm button. Either
 * inflate overload ends in bind, which finds both buttons by id and builds the binding only when
 * both exist; otherwise it throws with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WalletDiamondRecordDeleteConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  public WalletDiamondRecordDeleteConfirmBinding(@NonNull LinearLayout root,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WalletDiamondRecordDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form with no parent and no attach, for a caller that places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletDiamondRecordDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the attach happens through addView
    // when requested.
    View root = inflater.inflate(LayoutIds.fragment_wallet_diamond_record_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDiamondRecordDeleteConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This is reached only when btn_cancel was found. If btn_confirm is then absent, id already
      // holds btn_confirm, so the message names it rather than btn_cancel.
      id = ViewIds.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new WalletDiamondRecordDeleteConfirmBinding((LinearLayout) rootView, btnCancel,
          btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
