/*
 * Holds typed references to the views of the dialog_exchange_diamond_confirm layout: a
 * LinearLayout root, two buttons and two text views. Both inflate overloads end in bind, and bind
 * can also be called on a view inflated elsewhere. bind looks up every child by id and throws a
 * NullPointerException naming the first view it cannot find. All references are set once in the
 * constructor.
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

public final class ExchangeDiamondConfirmBinding implements ViewBinding {
@NonNull
public final LinearLayout root;

@NonNull
public final AppCompatButton btnCancel;

@NonNull
public final AppCompatButton btnConfirm;

@NonNull
public final TextView tvCost;

@NonNull
public final TextView tvDiamond;

public ExchangeDiamondConfirmBinding(@NonNull LinearLayout root,
    @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
    @NonNull TextView tvCost, @NonNull TextView tvDiamond) {
  this.root = root;
  this.btnCancel = btnCancel;
  this.btnConfirm = btnConfirm;
  this.tvCost = tvCost;
  this.tvDiamond = tvDiamond;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return root;
}

@NonNull
public static ExchangeDiamondConfirmBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ExchangeDiamondConfirmBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false, so the inflater returns the layout's own root, which bind needs;
  // parent, if given, only supplies layout params.
  View root = inflater.inflate(LayoutIds.dialog_exchange_diamond_confirm, parent, false);
  if (attachToParent) {
    // parent must be non-null whenever attachToParent is true.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ExchangeDiamondConfirmBinding bind(@NonNull View rootView) {
  int id;
  // A failed lookup breaks out of this block past the return, leaving id set to the view that was
  // missing, so the message names the first absent view in lookup order.
  missingId: {
    id = ViewIds.btn_cancel;
    AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
    if (btnCancel == null) {
      break missingId;
    }

    id = ViewIds.btn_confirm;
    AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
    if (btnConfirm == null) {
      break missingId;
    }

    id = ViewIds.tv_cost;
    TextView tvCost = ViewBindings.findChildViewById(rootView, id);
    if (tvCost == null) {
      break missingId;
    }

    id = ViewIds.tv_diamond;
    TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
    if (tvDiamond == null) {
      break missingId;
    }

    // rootView must itself be a LinearLayout or this cast throws ClassCastException.
    return new ExchangeDiamondConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvCost,
        tvDiamond);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
