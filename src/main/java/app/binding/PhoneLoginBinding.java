/*
 * Binds the activity_phone_login layout: a LinearLayout root with btnBack, etPhoneNumber,
 * etPassword, cbPasswordShow, llPassword, tvCountryCode, tvAgreement, tvForgetPassword, tvTitle
 * and btnConfirm. Both inflate overloads end in bind, and callers holding an existing view call
 * bind directly. bind resolves all ten children by ID and refuses to build a partial binding.
 * Every field is final, so a binding stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dormelor.app.widget.RoundLinearLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PhoneLoginBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top-level element must be one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final MaterialCheckBox cbPasswordShow;

  /**
   * etPassword and etPhoneNumber share a type and differ only by the ID bind uses. Swapping those
   * IDs in the layout would swap the fields without any error.
   */
  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPhoneNumber;

  @NonNull
  public final RoundLinearLayout llPassword;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final AppCompatTextView tvForgetPassword;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views exactly as passed. bind guarantees they are non-null.
   */
  public PhoneLoginBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatButton btnConfirm, @NonNull MaterialCheckBox cbPasswordShow,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatEditText etPhoneNumber,
      @NonNull RoundLinearLayout llPassword, @NonNull AppCompatTextView tvAgreement,
      @NonNull AppCompatTextView tvCountryCode, @NonNull AppCompatTextView tvForgetPassword,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.cbPasswordShow = cbPasswordShow;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.llPassword = llPassword;
    this.tvAgreement = tvAgreement;
    this.tvCountryCode = tvCountryCode;
    this.tvForgetPassword = tvForgetPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout params matching parent's type without attaching. The
    // explicit addView below does the attaching.
    View root = inflater.inflate(LayoutIds.activity_phone_login, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLoginBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so a missing view can be reported by name.
    int id;
    // Lookups run in field order from btn_back to tv_title. If btn_back and btn_confirm exist but
    // cb_password_show does not, id holds cb_password_show when the block exits, and the remaining
    // seven lookups are skipped.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.cb_password_show;
      MaterialCheckBox cbPasswordShow = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordShow == null) {
        break missingId;
      }

      id = ViewIds.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ViewIds.et_phone_number;
      AppCompatEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = ViewIds.ll_password;
      // Looked up as the custom RoundLinearLayout class. A plain LinearLayout with this ID would
      // throw ClassCastException here.
      RoundLinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = ViewIds.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = ViewIds.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = ViewIds.tv_forget_password;
      AppCompatTextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all ten views found. The root cast throws ClassCastException for a
      // non-LinearLayout root.
      return new PhoneLoginBinding((LinearLayout) rootView, btnBack, btnConfirm, cbPasswordShow,
          etPassword, etPhoneNumber, llPassword, tvAgreement, tvCountryCode, tvForgetPassword,
          tvTitle);
    }
    // Resolves the numeric ID to its resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
