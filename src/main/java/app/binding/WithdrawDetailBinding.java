/*
 * Binds the withdrawal detail screen. inflate builds the layout, and bind looks up nineteen
 * required views under a LinearLayout root before building the binding. The views are checked one
 * at a time in a fixed order. The first missing one ends bind with a NullPointerException naming
 * its id, so a returned binding has every field non-null. Several field names differ from their
 * ids: for example, labelAccount comes from tv_account_label and tvAmountFruit from
 * tv_withdraw_fruit. Match by id when editing the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Holds the views of the activity_withdraw_detail layout: one withdrawal's status, amounts and payee.
 */
public final class WithdrawDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnCopy;

  /**
   * The three label fields come from tv_account_label, tv_account_name_label and tv_bank_label.
   */
  @NonNull
  public final AppCompatTextView labelAccount;

  @NonNull
  public final AppCompatTextView labelAccountName;

  @NonNull
  public final AppCompatTextView labelBank;

  /**
   * Found by ly_finish and held as a LinearLayout, so the view under that id must be one.
   */
  @NonNull
  public final LinearLayout layoutFinish;

  @NonNull
  public final LinearLayout layoutReason;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountFruit;

  @NonNull
  public final AppCompatTextView tvCanWithdraw;

  @NonNull
  public final AppCompatTextView tvCostFruit;

  @NonNull
  public final AppCompatTextView tvFinishTime;

  /**
   * tvPayeeAccount, tvPayeeIdentity and tvPayeeName are found by tv_account, tv_payee_showId and
   * tv_payee_nickname respectively.
   */
  @NonNull
  public final AppCompatTextView tvPayeeAccount;

  @NonNull
  public final AppCompatTextView tvPayeeIdentity;

  @NonNull
  public final AppCompatTextView tvPayeeName;

  @NonNull
  public final AppCompatTextView tvReason;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTradeNo;

  /**
   * Takes the root plus nineteen views in the same order as the fields, and bind passes them in
   * that order. Adding a view means updating the field, this signature and the call in bind
   * together.
   */
  public WithdrawDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnCopy, @NonNull AppCompatTextView labelAccount, @NonNull AppCompatTextView labelAccountName, @NonNull AppCompatTextView labelBank, @NonNull LinearLayout layoutFinish, @NonNull LinearLayout layoutReason, @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAmountFruit, @NonNull AppCompatTextView tvCanWithdraw, @NonNull AppCompatTextView tvCostFruit, @NonNull AppCompatTextView tvFinishTime, @NonNull AppCompatTextView tvPayeeAccount, @NonNull AppCompatTextView tvPayeeIdentity, @NonNull AppCompatTextView tvPayeeName, @NonNull AppCompatTextView tvReason, @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTradeNo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.labelAccount = labelAccount;
    this.labelAccountName = labelAccountName;
    this.labelBank = labelBank;
    this.layoutFinish = layoutFinish;
    this.layoutReason = layoutReason;
    this.tvAmount = tvAmount;
    this.tvAmountFruit = tvAmountFruit;
    this.tvCanWithdraw = tvCanWithdraw;
    this.tvCostFruit = tvCostFruit;
    this.tvFinishTime = tvFinishTime;
    this.tvPayeeAccount = tvPayeeAccount;
    this.tvPayeeIdentity = tvPayeeIdentity;
    this.tvPayeeName = tvPayeeName;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTradeNo = tvTradeNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so it has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. The parent, when present, only supplies layout
    // params, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.activity_withdraw_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDetailBinding bind(@NonNull View rootView) {
    int id;
    // The nineteen lookups run from btn_back to tv_trade_no. A null at any of them breaks out with
    // id still holding that view's id, so when several are absent the earliest in this order is
    // the one reported.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_copy;
      AppCompatImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = ViewIds.tv_account_label;
      AppCompatTextView labelAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_account_name_label;
      AppCompatTextView labelAccountName = ViewBindings.findChildViewById(rootView, id);
      if (labelAccountName == null) {
        break missingId;
      }

      id = ViewIds.tv_bank_label;
      AppCompatTextView labelBank = ViewBindings.findChildViewById(rootView, id);
      if (labelBank == null) {
        break missingId;
      }

      // This id and tv_finish_time are read from the R class directly rather than from ViewIds.
      // Both give an int resource id and are used the same way.
      id = com.dormelor.app.R.id.ly_finish;
      LinearLayout layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = ViewIds.ly_reason;
      LinearLayout layoutReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason == null) {
        break missingId;
      }

      // The amount views map to ids as follows: tvAmount to tv_amount, tvAmountFruit to
      // tv_withdraw_fruit, tvCanWithdraw to tv_can_withdraw_money and tvCostFruit to
      // tv_cost_fruit.
      id = ViewIds.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_withdraw_fruit;
      AppCompatTextView tvAmountFruit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountFruit == null) {
        break missingId;
      }

      id = ViewIds.tv_can_withdraw_money;
      AppCompatTextView tvCanWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvCanWithdraw == null) {
        break missingId;
      }

      id = ViewIds.tv_cost_fruit;
      AppCompatTextView tvCostFruit = ViewBindings.findChildViewById(rootView, id);
      if (tvCostFruit == null) {
        break missingId;
      }

      id = com.dormelor.app.R.id.tv_finish_time;
      AppCompatTextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = ViewIds.tv_account;
      AppCompatTextView tvPayeeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayeeAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_payee_showId;
      AppCompatTextView tvPayeeIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvPayeeIdentity == null) {
        break missingId;
      }

      id = ViewIds.tv_payee_nickname;
      AppCompatTextView tvPayeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayeeName == null) {
        break missingId;
      }

      id = ViewIds.tv_reason;
      AppCompatTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_trade_no;
      AppCompatTextView tvTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNo == null) {
        break missingId;
      }

      // All nineteen lookups have succeeded here; the root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new WithdrawDetailBinding((LinearLayout) rootView, btnBack, btnCopy, labelAccount, labelAccountName, labelBank, layoutFinish, layoutReason, tvAmount, tvAmountFruit, tvCanWithdraw, tvCostFruit, tvFinishTime, tvPayeeAccount, tvPayeeIdentity, tvPayeeName, tvReason, tvStatus, tvTime, tvTradeNo);
    }
    // For example, if only tv_status were missing, every earlier lookup would pass and id would
    // hold the tv_status id. The message would then end with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
