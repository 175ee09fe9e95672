/*
 * Binds the activity_phone_register layout to ten typed child references under a LinearLayout
 * root: back and confirm controls, a MaterialCheckBox, two edit texts, a RoundLinearLayout and
 * four text views. The inflate overloads produce the root and delegate to bind, which resolves
 * each id in order and either builds the binding or throws, naming the first absent id. Fields are
 * public and final, so callers read the views directly and cannot swap them after construction.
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

/**
 * Binding 类，它包含对根视图及其所有具有 ID 的子视图的直接引用。
 */
public final class PhoneRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from ViewIds.btn_back as an AppCompatImageView, so the back control is an image view
   * rather than a button class.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final MaterialCheckBox cbPasswordShow;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final RoundLinearLayout llPassword;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvResend;

  @NonNull
  public final AppCompatTextView tvTimeout;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arguments are positional and several share a type, such as the four AppCompatTextView values,
   * so a swapped order still compiles and only shows up as the wrong view in a field.
   */
  public PhoneRegisterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatButton btnConfirm, @NonNull MaterialCheckBox cbPasswordShow,
      @NonNull AppCompatEditText etCode, @NonNull AppCompatEditText etPassword,
      @NonNull RoundLinearLayout llPassword, @NonNull AppCompatTextView tvAgreement,
      @NonNull AppCompatTextView tvResend, @NonNull AppCompatTextView tvTimeout,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.cbPasswordShow = cbPasswordShow;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.llPassword = llPassword;
    this.tvAgreement = tvAgreement;
    this.tvResend = tvResend;
    this.tvTimeout = tvTimeout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the root's layout attributes become layout params. Attachment
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_phone_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneRegisterBinding bind(@NonNull View rootView) {
    // 初始化视图
    int id;
    // The shared id variable carries the current lookup's id out of this block; if et_code were
    // missing, the break would leave id equal to ViewIds.et_code and the exception would name it.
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

      id = ViewIds.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = ViewIds.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ViewIds.ll_password;
      RoundLinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = ViewIds.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = ViewIds.tv_resend;
      AppCompatTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = ViewIds.tv_timeout;
      AppCompatTextView tvTimeout = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeout == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast then requires the inflated
      // root to be a LinearLayout.
      return new PhoneRegisterBinding((LinearLayout) rootView, btnBack, btnConfirm, cbPasswordShow,
          etCode, etPassword, llPassword, tvAgreement, tvResend, tvTimeout, tvTitle);
    }
    // A NullPointerException is thrown, not returned, so callers of inflate or bind must expect it
    // for a layout that lacks any of these ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
