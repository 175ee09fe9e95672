/*
 * Holds the eighteen required views of the activity_setting layout under a ConstraintLayout root:
 * twelve LinearLayouts, one AppCompatImageView, one FrameLayout and four TextViews. Either inflate
 * method creates the layout and passes its root to bind, which looks the views up one by one in
 * the order the fields are declared. The instance is built only if all are present; the first view
 * not found stops the search and is reported by resource name in a NullPointerException, so an
 * instance never holds a partial set of views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Every field is final and public and set only by the constructor, so callers read views directly
 * and cannot swap them after binding.
 */
public final class SettingActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout root itself, not the result of a lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAbout;

  @NonNull
  public final LinearLayout btnAccountSafe;

  @NonNull
  public final LinearLayout btnAgreement;

  @NonNull
  public final LinearLayout btnAnchorAgreement;

  /**
   * Unlike the other btn fields, typed as AppCompatImageView; the lookup in bind casts to this
   * type.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayout btnCustomerService;

  @NonNull
  public final LinearLayout btnPrivacyPolicy;

  @NonNull
  public final LinearLayout btnSettingLang;

  @NonNull
  public final LinearLayout btnSettingNightMode;

  @NonNull
  public final LinearLayout btnSettingNotification;

  @NonNull
  public final LinearLayout btnSettingPrivacy;

  @NonNull
  public final LinearLayout btnSettingVideoAutoplay;

  /**
   * Looked up as a FrameLayout; a view of another class under ViewIds.header throws
   * ClassCastException in bind rather than being reported as missing.
   */
  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout llLogout;

  /**
   * The four TextView fields are bound last in bind, after llLogout, in the order declared here.
   */
  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvSettingNightMode;

  @NonNull
  public final TextView tvSettingVideoAutoplay;

  @NonNull
  public final TextView tvVersion;

  public SettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAbout, @NonNull LinearLayout btnAccountSafe,
      @NonNull LinearLayout btnAgreement, @NonNull LinearLayout btnAnchorAgreement,
      @NonNull AppCompatImageView btnBack, @NonNull LinearLayout btnCustomerService,
      @NonNull LinearLayout btnPrivacyPolicy, @NonNull LinearLayout btnSettingLang,
      @NonNull LinearLayout btnSettingNightMode, @NonNull LinearLayout btnSettingNotification,
      @NonNull LinearLayout btnSettingPrivacy, @NonNull LinearLayout btnSettingVideoAutoplay,
      @NonNull FrameLayout header, @NonNull LinearLayout llLogout, @NonNull TextView tvLang,
      @NonNull TextView tvSettingNightMode, @NonNull TextView tvSettingVideoAutoplay,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnAccountSafe = btnAccountSafe;
    this.btnAgreement = btnAgreement;
    this.btnAnchorAgreement = btnAnchorAgreement;
    this.btnBack = btnBack;
    this.btnCustomerService = btnCustomerService;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnSettingLang = btnSettingLang;
    this.btnSettingNightMode = btnSettingNightMode;
    this.btnSettingNotification = btnSettingNotification;
    this.btnSettingPrivacy = btnSettingPrivacy;
    this.btnSettingVideoAutoplay = btnSettingVideoAutoplay;
    this.header = header;
    this.llLogout = llLogout;
    this.tvLang = tvLang;
    this.tvSettingNightMode = tvSettingNightMode;
    this.tvSettingVideoAutoplay = tvSettingVideoAutoplay;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller gets the unattached root from getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(LayoutIds.activity_setting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // btn_about is tried first, so a layout with none of these views is reported as missing
      // btn_about.
      id = ViewIds.btn_about;
      LinearLayout btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = ViewIds.btn_account_safe;
      LinearLayout btnAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountSafe == null) {
        break missingId;
      }

      id = ViewIds.btn_agreement;
      LinearLayout btnAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreement == null) {
        break missingId;
      }

      id = ViewIds.btn_anchor_agreement;
      LinearLayout btnAnchorAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnAnchorAgreement == null) {
        break missingId;
      }

      // The target type here is AppCompatImageView; every other lookup before header expects a
      // LinearLayout.
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_customer_service;
      LinearLayout btnCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerService == null) {
        break missingId;
      }

      id = ViewIds.btn_privacy_policy;
      LinearLayout btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = ViewIds.btn_setting_lang;
      LinearLayout btnSettingLang = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingLang == null) {
        break missingId;
      }

      id = ViewIds.btn_setting_night_mode;
      LinearLayout btnSettingNightMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingNightMode == null) {
        break missingId;
      }

      id = ViewIds.btn_setting_notification;
      LinearLayout btnSettingNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingNotification == null) {
        break missingId;
      }

      id = ViewIds.btn_setting_privacy;
      LinearLayout btnSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingPrivacy == null) {
        break missingId;
      }

      id = ViewIds.btn_setting_video_autoplay;
      LinearLayout btnSettingVideoAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingVideoAutoplay == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      // From here on the lookups expect TextViews; reaching this point means all twelve
      // LinearLayouts, the image view and the header were found.
      id = ViewIds.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = ViewIds.tv_setting_night_mode;
      TextView tvSettingNightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingNightMode == null) {
        break missingId;
      }

      id = ViewIds.tv_setting_video_autoplay;
      TextView tvSettingVideoAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingVideoAutoplay == null) {
        break missingId;
      }

      // This is the last lookup; only after it succeeds does the constructor run.
      id = ViewIds.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException otherwise, even
      // after all eighteen lookups have succeeded.
      return new SettingActivityBinding((ConstraintLayout) rootView, btnAbout, btnAccountSafe,
          btnAgreement, btnAnchorAgreement, btnBack, btnCustomerService, btnPrivacyPolicy,
          btnSettingLang, btnSettingNightMode, btnSettingNotification, btnSettingPrivacy,
          btnSettingVideoAutoplay, header, llLogout, tvLang, tvSettingNightMode,
          tvSettingVideoAutoplay, tvVersion);
    }
    // Example: if the layout lacks only tv_version, all seventeen earlier checks pass, id holds
    // ViewIds.tv_version, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
