/*
 * Binds the views of one diamond wallet record item under a ConstraintLayout root: amount, remark
 * and time texts, a checked icon, a view-details text with its button view, and a full-size view.
 * inflate creates the layout and passes it to bind. bind looks up each child once and returns a
 * binding only when all seven exist. Otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class WalletDiamondRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as click listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final View btnViewDetails;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvViewDetails;

  /**
   * Also a plain View, bound from id view_full.
   */
  @NonNull
  public final View viewFull;

  public WalletDiamondRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnViewDetails, @NonNull AppCompatImageView ivChecked,
      @NonNull TextView tvAmount, @NonNull TextView tvRemark, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvViewDetails, @NonNull View viewFull) {
    this.rootView = rootView;
    this.btnViewDetails = btnViewDetails;
    this.ivChecked = ivChecked;
    this.tvAmount = tvAmount;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.tvViewDetails = tvViewDetails;
    this.viewFull = viewFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDiamondRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by addView below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_wallet_diamond_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDiamondRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.btn_view_details;
      View btnViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetails == null) {
        break missingId;
      }

      id = ViewIds.iv_checked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = ViewIds.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_view_details;
      AppCompatTextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      id = ViewIds.view_full;
      View viewFull = ViewBindings.findChildViewById(rootView, id);
      if (viewFull == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of another type throws ClassCastException here.
      return new WalletDiamondRecordBinding((ConstraintLayout) rootView, btnViewDetails, ivChecked,
          tvAmount, tvRemark, tvTime, tvViewDetails, viewFull);
    }
    // For example, if btn_view_details through tv_time are found but tv_view_details is not, id is
    // ViewIds.tv_view_details and view_full is never looked up; the message names only that first
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
