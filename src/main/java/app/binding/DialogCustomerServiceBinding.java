/*
 * Gives typed access to the views of the dialog_customer_service layout, whose root is a
 * LinearLayout. The inflate overloads load that layout and pass the result to bind. bind fetches
 * four required children, a copy control and three text views, and builds the binding from them. A
 * missing ID ends binding with an exception naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 客服弹窗
 */
public final class DialogCustomerServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView, so it is a text view used as the copy control rather than a Button
   * subclass.
   */
  @NonNull
  public final AppCompatTextView btnCopy;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountVal;

  @NonNull
  public final TextView tvTitle;

  public DialogCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCopy, @NonNull TextView tvAccount,
      @NonNull TextView tvAccountVal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.tvAccount = tvAccount;
    this.tvAccountVal = tvAccountVal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the view is added on the
    // next line, so parent must not be null then.
    View root = inflater.inflate(LayoutIds.dialog_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerServiceBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on an early exit it holds the first absent ID in the order
    // btn_copy, tv_account, tv_account_val, tv_title.
    int id;
    missingId: {
      id = ViewIds.btn_copy;
      AppCompatTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = ViewIds.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_account_val;
      TextView tvAccountVal = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountVal == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new DialogCustomerServiceBinding((LinearLayout) rootView, btnCopy, tvAccount,
          tvAccountVal, tvTitle);
    }
    // Converts the remembered ID to its resource name; for example, a layout lacking
    // tv_account_val reports that name, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
