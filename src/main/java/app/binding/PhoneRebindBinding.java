/*
 * Holds typed references to the seven required child views of the activity_phone_rebind layout,
 * under a LinearLayout root. Both inflate overloads end in bind. bind looks each child up by id in
 * a fixed order and either returns a binding with every reference set or throws for the first id
 * without a view.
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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PhoneRebindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvResend;

  @NonNull
  public final AppCompatTextView tvTimeout;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores each reference unchanged and performs no lookups or checks; only bind ties the views to
   * one inflated tree.
   */
  public PhoneRebindBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvResend,
      @NonNull AppCompatTextView tvTimeout, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.tvInfo = tvInfo;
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
  public static PhoneRebindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root gets no layout params from
    // the layout file and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneRebindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, so inflate returns the layout root, not parent.
    // Attaching, if asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_phone_rebind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneRebindBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported. For example, if et_code is absent, btn_back and
    // btn_confirm have already been found, id is et_code at the break, and tv_info onward are
    // never searched.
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

      id = ViewIds.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = ViewIds.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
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

      // Reached only when all seven lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new PhoneRebindBinding((LinearLayout) rootView, btnBack, btnConfirm, etCode, tvInfo,
          tvResend, tvTimeout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
