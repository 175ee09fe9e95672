/*
 * Binds the withdraw screen layout, with a ConstraintLayout root. It exposes a back button,
 * controls for changing the withdraw method, opening records and withdrawing all or now, an amount
 * edit text and a header. It also holds a group for unavailable fruit and several account, bank,
 * balance and tip text views. Either inflate overload inflates the layout and passes its root to
 * bind, which may also be called directly on an existing view. bind resolves eighteen children in
 * a fixed order; the first missing one aborts with a NullPointerException naming its resource, so
 * a returned binding never holds a null reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WithdrawBinding implements ViewBinding {
@NonNull
public final ConstraintLayout root;

@NonNull
public final AppCompatImageView btnBack;

/**
 * Typed as LinearLayout; bind finds it under btn_modify_withdraw_method and it must be that class.
 */
@NonNull
public final LinearLayout btnModifyWithdrawMethod;

/**
 * btnRecord and btnWithdrawAll are plain TextViews; only btnWithdrawNow is a button class.
 */
@NonNull
public final TextView btnRecord;

@NonNull
public final TextView btnWithdrawAll;

@NonNull
public final AppCompatButton btnWithdrawNow;

/**
 * Bound from ViewIds.editText.
 */
@NonNull
public final AppCompatEditText editText;

@NonNull
public final FrameLayout header;

@NonNull
public final LinearLayout lyUnavailableFruit;

@NonNull
public final TextView tvAccount;

@NonNull
public final TextView tvAccountLabel;

@NonNull
public final TextView tvAccountName;

@NonNull
public final TextView tvAccountNameLabel;

@NonNull
public final TextView tvBank;

@NonNull
public final TextView tvCanWithdrawDesc;

@NonNull
public final TextView tvFruitBalance;

@NonNull
public final TextView tvNeedKnowTips2;

@NonNull
public final TextView tvUnavailableFruit;

@NonNull
public final TextView tvUnavailableFruitTitle;

/**
 * Argument order must match the order bind passes them in. Many parameters share the TextView
 * type, so swapping two would still compile but bind the wrong views.
 */
public WithdrawBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView btnBack,
    @NonNull LinearLayout btnModifyWithdrawMethod, @NonNull TextView btnRecord,
    @NonNull TextView btnWithdrawAll, @NonNull AppCompatButton btnWithdrawNow,
    @NonNull AppCompatEditText editText, @NonNull FrameLayout header,
    @NonNull LinearLayout lyUnavailableFruit, @NonNull TextView tvAccount,
    @NonNull TextView tvAccountLabel, @NonNull TextView tvAccountName,
    @NonNull TextView tvAccountNameLabel, @NonNull TextView tvBank,
    @NonNull TextView tvCanWithdrawDesc, @NonNull TextView tvFruitBalance,
    @NonNull TextView tvNeedKnowTips2, @NonNull TextView tvUnavailableFruit,
    @NonNull TextView tvUnavailableFruitTitle) {
  this.root = root;
  this.btnBack = btnBack;
  this.btnModifyWithdrawMethod = btnModifyWithdrawMethod;
  this.btnRecord = btnRecord;
  this.btnWithdrawAll = btnWithdrawAll;
  this.btnWithdrawNow = btnWithdrawNow;
  this.editText = editText;
  this.header = header;
  this.lyUnavailableFruit = lyUnavailableFruit;
  this.tvAccount = tvAccount;
  this.tvAccountLabel = tvAccountLabel;
  this.tvAccountName = tvAccountName;
  this.tvAccountNameLabel = tvAccountNameLabel;
  this.tvBank = tvBank;
  this.tvCanWithdrawDesc = tvCanWithdrawDesc;
  this.tvFruitBalance = tvFruitBalance;
  this.tvNeedKnowTips2 = tvNeedKnowTips2;
  this.tvUnavailableFruit = tvUnavailableFruit;
  this.tvUnavailableFruitTitle = tvUnavailableFruitTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return root;
}

@NonNull
public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent and no attachment, so the root comes back detached.
  return inflate(inflater, null, false);
}

@NonNull
public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // With attachToRoot false the inflater returns the layout root itself, which bind casts to
  // ConstraintLayout; with true it would return parent instead.
  View root = inflater.inflate(LayoutIds.activity_withdraw, parent, false);
  if (attachToParent) {
    // parent must be non-null here.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static WithdrawBinding bind(@NonNull View rootView) {
  int id;
  // Each lookup sets id first, so a break from this block leaves id pointing at the missing view.
  // For example, if tv_bank is absent, the twelve lookups before it succeed and the error names
  // tv_bank.
  missingId: {
    id = ViewIds.btn_back;
    // findChildViewById searches below rootView, so rootView's own id is never matched.
    AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      break missingId;
    }

    id = ViewIds.btn_modify_withdraw_method;
    LinearLayout btnModifyWithdrawMethod = ViewBindings.findChildViewById(rootView, id);
    if (btnModifyWithdrawMethod == null) {
      break missingId;
    }

    id = ViewIds.btn_record;
    TextView btnRecord = ViewBindings.findChildViewById(rootView, id);
    if (btnRecord == null) {
      break missingId;
    }

    id = ViewIds.btn_withdraw_all;
    TextView btnWithdrawAll = ViewBindings.findChildViewById(rootView, id);
    if (btnWithdrawAll == null) {
      break missingId;
    }

    id = ViewIds.btn_withdraw_now;
    AppCompatButton btnWithdrawNow = ViewBindings.findChildViewById(rootView, id);
    if (btnWithdrawNow == null) {
      break missingId;
    }

    id = ViewIds.editText;
    AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
    if (editText == null) {
      break missingId;
    }

    id = ViewIds.header;
    FrameLayout header = ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      break missingId;
    }

    id = ViewIds.ly_unavailable_fruit;
    LinearLayout lyUnavailableFruit = ViewBindings.findChildViewById(rootView, id);
    if (lyUnavailableFruit == null) {
      break missingId;
    }

    id = ViewIds.tv_account;
    TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
    if (tvAccount == null) {
      break missingId;
    }

    id = ViewIds.tv_account_label;
    TextView tvAccountLabel = ViewBindings.findChildViewById(rootView, id);
    if (tvAccountLabel == null) {
      break missingId;
    }

    id = ViewIds.tv_account_name;
    TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
    if (tvAccountName == null) {
      break missingId;
    }

    id = ViewIds.tv_account_name_label;
    TextView tvAccountNameLabel = ViewBindings.findChildViewById(rootView, id);
    if (tvAccountNameLabel == null) {
      break missingId;
    }

    id = ViewIds.tv_bank;
    TextView tvBank = ViewBindings.findChildViewById(rootView, id);
    if (tvBank == null) {
      break missingId;
    }

    id = ViewIds.tv_can_withdraw_desc;
    TextView tvCanWithdrawDesc = ViewBindings.findChildViewById(rootView, id);
    if (tvCanWithdrawDesc == null) {
      break missingId;
    }

    id = ViewIds.tv_fruit_balance;
    TextView tvFruitBalance = ViewBindings.findChildViewById(rootView, id);
    if (tvFruitBalance == null) {
      break missingId;
    }

    id = ViewIds.tv_need_know_tips_2;
    TextView tvNeedKnowTips2 = ViewBindings.findChildViewById(rootView, id);
    if (tvNeedKnowTips2 == null) {
      break missingId;
    }

    id = ViewIds.tv_unavailable_fruit;
    TextView tvUnavailableFruit = ViewBindings.findChildViewById(rootView, id);
    if (tvUnavailableFruit == null) {
      break missingId;
    }

    id = ViewIds.tv_unavailable_fruit_title;
    TextView tvUnavailableFruitTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvUnavailableFruitTitle == null) {
      break missingId;
    }

    // Reached only after all eighteen lookups succeed; the cast needs a ConstraintLayout root.
    return new WithdrawBinding((ConstraintLayout) rootView, btnBack, btnModifyWithdrawMethod,
        btnRecord, btnWithdrawAll, btnWithdrawNow, editText, header, lyUnavailableFruit,
        tvAccount, tvAccountLabel, tvAccountName, tvAccountNameLabel, tvBank, tvCanWithdrawDesc,
        tvFruitBalance, tvNeedKnowTips2, tvUnavailableFruit, tvUnavailableFruitTitle);
  }
  // getResourceName turns the numeric id into its package:type/name form for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
