/*
 * Holds direct, typed references to the views of the account-safe layout, so callers use fields
 * instead of repeated id lookups. Callers either use inflate, which builds the layout and then
 * calls bind, or call bind on a root that was already inflated from that layout. bind looks up the
 * twelve children by id in a fixed order. It then either builds the object from them plus the
 * root, or throws naming the first id it could not find. All fields are final, so the references
 * never change once the object exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding delegate for {@code LayoutIds.activity_account_safe}.
 */
public final class AccountSafeBinding implements ViewBinding {
  /**
   * The same object bind received, kept as its concrete ConstraintLayout type; getRoot hands back
   * exactly this reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout btnBindFacebook;

  @NonNull
  public final FrameLayout btnBindGoogle;

  @NonNull
  public final FrameLayout btnBindPhone;

  @NonNull
  public final FrameLayout btnBindTwitter;

  @NonNull
  public final FrameLayout btnMomoId;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView tvBindFacebook;

  @NonNull
  public final TextView tvBindGoogle;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvBindTwitter;

  @NonNull
  public final TextView tvMomoId;

  public AccountSafeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout btnBindFacebook,
      @NonNull FrameLayout btnBindGoogle, @NonNull FrameLayout btnBindPhone,
      @NonNull FrameLayout btnBindTwitter, @NonNull FrameLayout btnMomoId,
      @NonNull FrameLayout header, @NonNull TextView tvBindFacebook,
      @NonNull TextView tvBindGoogle, @NonNull TextView tvBindPhone,
      @NonNull TextView tvBindTwitter, @NonNull TextView tvMomoId) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBindFacebook = btnBindFacebook;
    this.btnBindGoogle = btnBindGoogle;
    this.btnBindPhone = btnBindPhone;
    this.btnBindTwitter = btnBindTwitter;
    this.btnMomoId = btnMomoId;
    this.header = header;
    this.tvBindFacebook = tvBindFacebook;
    this.tvBindGoogle = tvBindGoogle;
    this.tvBindPhone = tvBindPhone;
    this.tvBindTwitter = tvBindTwitter;
    this.tvMomoId = tvMomoId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params; attaching is
    // kept false so this call returns the layout's own root rather than the parent.
    View root = inflater.inflate(LayoutIds.activity_account_safe, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout with a missing child is already added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static AccountSafeBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block to the lines after it, skipping the return; at that
    // point id still holds the id being searched for.
    missingId: {
      // Lookups run in this order, so when several views are missing the earliest one is reported;
      // with both btn_back and tv_momoId absent, the message names btn_back.
      id = ViewIds.btn_back;
      // The lookup result is assigned to the declared class, so a view that has this id but
      // another class fails with ClassCastException here instead of producing null.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_bind_facebook;
      FrameLayout btnBindFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnBindFacebook == null) {
        break missingId;
      }

      id = ViewIds.btn_bind_google;
      FrameLayout btnBindGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnBindGoogle == null) {
        break missingId;
      }

      id = ViewIds.btn_bind_phone;
      FrameLayout btnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnBindPhone == null) {
        break missingId;
      }

      id = ViewIds.btn_bind_twitter;
      FrameLayout btnBindTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnBindTwitter == null) {
        break missingId;
      }

      id = ViewIds.btn_momoId;
      FrameLayout btnMomoId = ViewBindings.findChildViewById(rootView, id);
      if (btnMomoId == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.tv_bind_facebook;
      TextView tvBindFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvBindFacebook == null) {
        break missingId;
      }

      id = ViewIds.tv_bind_google;
      TextView tvBindGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindGoogle == null) {
        break missingId;
      }

      id = ViewIds.tv_bind_phone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = ViewIds.tv_bind_twitter;
      TextView tvBindTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTwitter == null) {
        break missingId;
      }

      id = ViewIds.tv_momoId;
      TextView tvMomoId = ViewBindings.findChildViewById(rootView, id);
      if (tvMomoId == null) {
        break missingId;
      }

      // The root is never looked up by id, only cast, so bind must be given a ConstraintLayout (or
      // subclass) or it throws ClassCastException.
      return new AccountSafeBinding((ConstraintLayout) rootView, btnBack, btnBindFacebook,
          btnBindGoogle, btnBindPhone, btnBindTwitter, btnMomoId, header, tvBindFacebook,
          tvBindGoogle, tvBindPhone, tvBindTwitter, tvMomoId);
    }
    // Turns the numeric id into its full name in package:type/entry form; with btn_bind_phone
    // absent, id stops at ViewIds.btn_bind_phone and the message ends in :id/btn_bind_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // This path returns nothing, so callers get either a complete binding or this exception, never
    // a partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
