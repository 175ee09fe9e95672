/*
 * Binds the activity_phone_rebind_step_2 layout: a LinearLayout root with a back
 * AppCompatImageView, a confirm AppCompatButton, an AppCompatEditText for the phone number and two
 * AppCompatTextViews for the country code and title. Both inflate overloads end in bind, which
 * resolves the five children in a fixed order. If any lookup returns null, bind throws a
 * NullPointerException naming that ID, so callers never receive a partly filled binding.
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

public final class PhoneRebindStep2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText etPhoneNumber;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final AppCompatTextView tvTitle;

  public PhoneRebindStep2Binding(@NonNull LinearLayout root, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText etPhoneNumber,
      @NonNull AppCompatTextView tvCountryCode, @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.etPhoneNumber = etPhoneNumber;
    this.tvCountryCode = tvCountryCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhoneRebindStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place the returned root itself, for
    // example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneRebindStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false and attaching is done separately below; a non-null
    // parent still gives the root layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutIds.activity_phone_rebind_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneRebindStep2Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break id is the one that failed; e.g. if
    // btn_back and btn_confirm resolve but et_phone_number does not, the message names
    // et_phone_number and the last two IDs are not checked.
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

      id = ViewIds.et_phone_number;
      AppCompatEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new PhoneRebindStep2Binding((LinearLayout) rootView, btnBack, btnConfirm, etPhoneNumber,
          tvCountryCode, tvTitle);
    }
    // getResourceName maps the integer ID to its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
