/*
 * Binds the seller assistant add dialog layout to a LinearLayout root and eight child views: a
 * back image, a submit button, three edit fields, a header frame, a limit-type spinner and a text
 * view. inflate creates the tree and hands it to bind. bind resolves each id in order and builds
 * the binding only when all eight are found. bind reads no field contents and fills no spinner
 * entries; that is left to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SellerAssistantAddBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout. getRoot returns this reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etId;

  @NonNull
  public final AppCompatEditText etLimit;

  @NonNull
  public final AppCompatEditText etPwd;

  /**
   * header uses the same ViewIds.header constant as other layouts. The lookup is confined to this
   * root's subtree, so the bindings do not collide.
   */
  @NonNull
  public final FrameLayout header;

  @NonNull
  public final AppCompatSpinner spnLimitType;

  @NonNull
  public final AppCompatTextView tvIdFriends;

  public SellerAssistantAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatEditText etId, @NonNull AppCompatEditText etLimit,
      @NonNull AppCompatEditText etPwd, @NonNull FrameLayout header,
      @NonNull AppCompatSpinner spnLimitType, @NonNull AppCompatTextView tvIdFriends) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.etId = etId;
    this.etLimit = etLimit;
    this.etPwd = etPwd;
    this.header = header;
    this.spnLimitType = spnLimitType;
    this.tvIdFriends = tvIdFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerAssistantAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only, because attachToRoot is false. The returned view is
    // therefore the dialog root that bind needs.
    View root = inflater.inflate(LayoutIds.dialog_seller_assistant_add, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerAssistantAddBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the error path can name the first one that failed.
    int id;
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = ViewIds.et_id;
      // The edit fields are returned as found. Their current text is neither read nor cleared
      // here.
      AppCompatEditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = ViewIds.et_limit;
      AppCompatEditText etLimit = ViewBindings.findChildViewById(rootView, id);
      if (etLimit == null) {
        break missingId;
      }

      id = ViewIds.et_pwd;
      AppCompatEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.spn_limit_type;
      // A view with this id that is not an AppCompatSpinner fails with ClassCastException at this
      // assignment, not with the missing-id message.
      AppCompatSpinner spnLimitType = ViewBindings.findChildViewById(rootView, id);
      if (spnLimitType == null) {
        break missingId;
      }

      id = ViewIds.tv_id_friends;
      AppCompatTextView tvIdFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvIdFriends == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root that is not a LinearLayout then
      // throws ClassCastException.
      return new SellerAssistantAddBinding((LinearLayout) rootView, btnBack, btnSubmit, etId,
          etLimit, etPwd, header, spnLimitType, tvIdFriends);
    }
    // If only tv_id_friends is missing, id ends as ViewIds.tv_id_friends and the message gives
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
