/*
 * Turns the inflated activity_withdraw_method layout into one object with a field per view. Both
 * inflate overloads build the tree without attaching it, optionally add it to the parent, and call
 * bind. bind looks up the views one by one in field order and passes them, with the cast root, to
 * the constructor. A lookup that returns null ends the chain, and the thrown NullPointerException
 * names that view's id. The root cast can still throw ClassCastException if the layout root is not
 * a ConstraintLayout.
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

/**
 * Holds typed references to the views of LayoutIds.activity_withdraw_method. Every field is set
 * once, and bind() builds an instance only after all eighteen lookups succeed, so no field is null
 * when built that way.
 */
public final class WithdrawMethodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Six LinearLayout fields share one type, so constructor argument order alone decides which view
   * lands in which field.
   */
  @NonNull
  public final LinearLayout accountButton;

  @NonNull
  public final LinearLayout accountNameButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayout bankButton;

  @NonNull
  public final LinearLayout countryButton;

  @NonNull
  public final LinearLayout identityButton;

  @NonNull
  public final LinearLayout mobileButton;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * The four AppCompatEditText fields are likewise placed by position only.
   */
  @NonNull
  public final AppCompatEditText accountEditText;

  @NonNull
  public final AppCompatEditText accountNameEditText;

  @NonNull
  public final AppCompatEditText identityEditText;

  @NonNull
  public final AppCompatEditText mobileEditText;

  @NonNull
  public final FrameLayout header;

  /**
   * The five TextView labels share a type; swapping their arguments would compile and put each
   * view in the wrong field.
   */
  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final TextView accountNameLabel;

  @NonNull
  public final TextView bankLabel;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView identityLabel;

  /**
   * Parameter order must match the argument order in bind. With six LinearLayouts, four edit texts
   * and five text views of equal type, the compiler catches no swap among them.
   */
  public WithdrawMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountButton, @NonNull LinearLayout accountNameButton,
      @NonNull AppCompatImageView backButton, @NonNull LinearLayout bankButton,
      @NonNull LinearLayout countryButton, @NonNull LinearLayout identityButton,
      @NonNull LinearLayout mobileButton, @NonNull AppCompatButton submitButton,
      @NonNull AppCompatEditText accountEditText, @NonNull AppCompatEditText accountNameEditText,
      @NonNull AppCompatEditText identityEditText, @NonNull AppCompatEditText mobileEditText,
      @NonNull FrameLayout header, @NonNull TextView accountLabel,
      @NonNull TextView accountNameLabel, @NonNull TextView bankLabel,
      @NonNull TextView countryLabel, @NonNull TextView identityLabel) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.accountNameButton = accountNameButton;
    this.backButton = backButton;
    this.bankButton = bankButton;
    this.countryButton = countryButton;
    this.identityButton = identityButton;
    this.mobileButton = mobileButton;
    this.submitButton = submitButton;
    this.accountEditText = accountEditText;
    this.accountNameEditText = accountNameEditText;
    this.identityEditText = identityEditText;
    this.mobileEditText = mobileEditText;
    this.header = header;
    this.accountLabel = accountLabel;
    this.accountNameLabel = accountNameLabel;
    this.bankLabel = bankLabel;
    this.countryLabel = countryLabel;
    this.identityLabel = identityLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps parent only as a source of layout params, so the inflater returns the
    // ConstraintLayout root that bind casts. attachToParent true requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_withdraw_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate; each view is looked up beneath
   * rootView.
   */
  @NonNull
  public static WithdrawMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order, and id always holds the id of the lookup just attempted, so on
    // break it identifies the failed view. Example: with editText_account absent, eight lookups
    // succeed, id stays at ViewIds.editText_account, and the remaining nine lookups are skipped.
    missingId: {
      id = ViewIds.btn_account;
      LinearLayout accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = ViewIds.btn_account_name;
      LinearLayout accountNameButton = ViewBindings.findChildViewById(rootView, id);
      if (accountNameButton == null) {
        break missingId;
      }

      id = ViewIds.btn_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.btn_bank;
      LinearLayout bankButton = ViewBindings.findChildViewById(rootView, id);
      if (bankButton == null) {
        break missingId;
      }

      id = ViewIds.btn_country;
      LinearLayout countryButton = ViewBindings.findChildViewById(rootView, id);
      if (countryButton == null) {
        break missingId;
      }

      id = ViewIds.btn_identity;
      LinearLayout identityButton = ViewBindings.findChildViewById(rootView, id);
      if (identityButton == null) {
        break missingId;
      }

      id = ViewIds.btn_mobile;
      LinearLayout mobileButton = ViewBindings.findChildViewById(rootView, id);
      if (mobileButton == null) {
        break missingId;
      }

      id = ViewIds.btn_submit;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.editText_account;
      AppCompatEditText accountEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountEditText == null) {
        break missingId;
      }

      id = ViewIds.editText_account_name;
      AppCompatEditText accountNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameEditText == null) {
        break missingId;
      }

      id = ViewIds.editText_identity;
      AppCompatEditText identityEditText = ViewBindings.findChildViewById(rootView, id);
      if (identityEditText == null) {
        break missingId;
      }

      id = ViewIds.editText_mobile;
      AppCompatEditText mobileEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobileEditText == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.tv_account_label;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_account_name_label;
      TextView accountNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountNameLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_bank;
      TextView bankLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_country;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_identity_label;
      TextView identityLabel = ViewBindings.findChildViewById(rootView, id);
      if (identityLabel == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The cast is the one check left,
      // and a root that is not a ConstraintLayout throws ClassCastException.
      return new WithdrawMethodBinding((ConstraintLayout) rootView, accountButton, accountNameButton,
          backButton, bankButton, countryButton, identityButton, mobileButton, submitButton,
          accountEditText, accountNameEditText, identityEditText, mobileEditText, header,
          accountLabel, accountNameLabel, bankLabel, countryLabel, identityLabel);
    }
    // getResourceName maps the failed id to its full resource name for the message. If the id has
    // no resource entry, it throws Resources.NotFoundException instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
