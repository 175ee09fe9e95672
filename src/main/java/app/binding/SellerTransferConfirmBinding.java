/*
 * Wraps a confirmation layout with a back button, two RecyclerViews (one for keys and one for code
 * cells) and two labels for an amount and its recipient. inflate builds the tree, and bind
 * confirms all five children and wraps them in the holder. Each RecyclerView is only referenced
 * here; the code that sets them up lives with whoever uses the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class SellerTransferConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView recyclerViewKeyboard;

  @NonNull
  public final RecyclerView recyclerViewPwdCell;

  @NonNull
  public final TextView tvRechargeAmount;

  @NonNull
  public final AppCompatTextView tvRechargeFor;

  public SellerTransferConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull RecyclerView recyclerViewKeyboard,
      @NonNull RecyclerView recyclerViewPwdCell, @NonNull TextView tvRechargeAmount,
      @NonNull AppCompatTextView tvRechargeFor) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerViewKeyboard = recyclerViewKeyboard;
    this.recyclerViewPwdCell = recyclerViewPwdCell;
    this.tvRechargeAmount = tvRechargeAmount;
    this.tvRechargeFor = tvRechargeFor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerTransferConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind receives its root; a parent passed in only
    // provides layout params.
    View root = inflater.inflate(LayoutIds.fragment_seller_transfer_confirm, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null for addView to succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerTransferConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // If recyclerViewKeyboard is missing, the block exits before recyclerViewPwdCell is checked,
    // so only the keyboard id is reported even when both are absent.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewKeyboard;
      RecyclerView recyclerViewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKeyboard == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewPwdCell;
      RecyclerView recyclerViewPwdCell = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPwdCell == null) {
        break missingId;
      }

      id = ViewIds.tv_recharge_amount;
      TextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_recharge_for;
      AppCompatTextView tvRechargeFor = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeFor == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new SellerTransferConfirmBinding((LinearLayout) rootView, btnBack, recyclerViewKeyboard,
          recyclerViewPwdCell, tvRechargeAmount, tvRechargeFor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown only after a break, so a successful bind always leaves through the
    // return above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
