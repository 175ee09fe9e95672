/*
 * Gives typed, null-checked access to the views of the layout
 * LayoutIds.fragment_live_stream_start. inflate creates that layout and passes its root to bind,
 * which looks up thirty required children by id, one after another. It builds the holder only once
 * all of them are found. The public final fields then expose each view under its declared class,
 * and getRoot returns the ConstraintLayout root. No included sub-layout is wrapped here, so every
 * field is a view. A missing id makes bind throw a NullPointerException naming it, so the layout
 * and this class must stay in step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.BannerIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveStreamStartBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts whatever view it is given to ConstraintLayout, so this is the
   * same object that was passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * BannerIndicator comes from the app's own widget package; this binding only stores the
   * reference and calls none of its methods.
   */
  @NonNull
  public final BannerIndicator bannerIndicator;

  @NonNull
  public final FrameLayout btnCertGo;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnCustomerService;

  @NonNull
  public final LinearLayout btnLlCertInfo;

  @NonNull
  public final AppCompatButton btnStartLiveStream;

  /**
   * Typed as FrameLayout because bind reads the view under constraintLayout_banner as one, so that
   * view must be a FrameLayout or a subclass for bind to succeed.
   */
  @NonNull
  public final FrameLayout constraintLayoutBanner;

  @NonNull
  public final AppCompatEditText editTextLiveTitle;

  @NonNull
  public final FrameLayout flCertInfo;

  @NonNull
  public final FrameLayout flCountdown;

  @NonNull
  public final FrameLayout flLiveStartBeauty;

  @NonNull
  public final FrameLayout flLiveStartConfig;

  @NonNull
  public final FrameLayout flLiveStartEffect;

  @NonNull
  public final FrameLayout flLiveStartFlip;

  @NonNull
  public final FrameLayout flLiveStartTheme;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ImageView ivCertEnter;

  @NonNull
  public final ImageView ivCertInfo;

  @NonNull
  public final AppCompatImageView ivLiveCover;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final FrameLayout lyLiveCover;

  @NonNull
  public final FrameLayout lyLiveCoverContainer;

  /**
   * bind sets no adapter or layout manager on this list, so the caller has to configure it after
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerViewBanner;

  /**
   * bind adds no tabs and attaches no listeners; the TabLayout arrives exactly as the layout
   * declares it.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvBtnCertGo;

  @NonNull
  public final AppCompatTextView tvCertInfo;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvLiveTitle;

  /**
   * Only assigns the references with no checks of its own; bind is the path that confirms each
   * view exists before calling it.
   */
  public LiveStreamStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicator bannerIndicator, @NonNull FrameLayout btnCertGo,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView btnCustomerService,
      @NonNull LinearLayout btnLlCertInfo, @NonNull AppCompatButton btnStartLiveStream,
      @NonNull FrameLayout constraintLayoutBanner, @NonNull AppCompatEditText editTextLiveTitle,
      @NonNull FrameLayout flCertInfo, @NonNull FrameLayout flCountdown,
      @NonNull FrameLayout flLiveStartBeauty, @NonNull FrameLayout flLiveStartConfig,
      @NonNull FrameLayout flLiveStartEffect, @NonNull FrameLayout flLiveStartFlip,
      @NonNull FrameLayout flLiveStartTheme, @NonNull FrameLayout frameLayout3,
      @NonNull ImageView ivCertEnter, @NonNull ImageView ivCertInfo,
      @NonNull AppCompatImageView ivLiveCover, @NonNull LinearLayout linearLayout2,
      @NonNull FrameLayout lyLiveCover, @NonNull FrameLayout lyLiveCoverContainer,
      @NonNull RecyclerView recyclerViewBanner, @NonNull TabLayout tabLayout,
      @NonNull TextView tvAgreement, @NonNull AppCompatTextView tvBtnCertGo,
      @NonNull AppCompatTextView tvCertInfo, @NonNull TextView tvCountdown,
      @NonNull TextView tvCover, @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.btnCertGo = btnCertGo;
    this.btnClose = btnClose;
    this.btnCustomerService = btnCustomerService;
    this.btnLlCertInfo = btnLlCertInfo;
    this.btnStartLiveStream = btnStartLiveStream;
    this.constraintLayoutBanner = constraintLayoutBanner;
    this.editTextLiveTitle = editTextLiveTitle;
    this.flCertInfo = flCertInfo;
    this.flCountdown = flCountdown;
    this.flLiveStartBeauty = flLiveStartBeauty;
    this.flLiveStartConfig = flLiveStartConfig;
    this.flLiveStartEffect = flLiveStartEffect;
    this.flLiveStartFlip = flLiveStartFlip;
    this.flLiveStartTheme = flLiveStartTheme;
    this.frameLayout3 = frameLayout3;
    this.ivCertEnter = ivCertEnter;
    this.ivCertInfo = ivCertInfo;
    this.ivLiveCover = ivLiveCover;
    this.linearLayout2 = linearLayout2;
    this.lyLiveCover = lyLiveCover;
    this.lyLiveCoverContainer = lyLiveCoverContainer;
    this.recyclerViewBanner = recyclerViewBanner;
    this.tabLayout = tabLayout;
    this.tvAgreement = tvAgreement;
    this.tvBtnCertGo = tvBtnCertGo;
    this.tvCertInfo = tvCertInfo;
    this.tvCountdown = tvCountdown;
    this.tvCover = tvCover;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as the rootView field, returned as ConstraintLayout instead of the View type the
    // interface declares.
    return rootView;
  }

  @NonNull
  public static LiveStreamStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params suited to that
    // parent, yet returns the layout's own root, which bind needs; attaching happens below.
    View root = inflater.inflate(LayoutIds.fragment_live_stream_start, parent, false);
    if (attachToParent) {
      // parent is used only here, so a null parent is fine when attachToParent is false but must
      // not be passed when it is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamStartBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each found view falls through to the next lookup; a null result breaks out of this labeled
    // block, skips the constructor and reaches the exception code that follows it.
    missingId: {
      // id is updated before every lookup so that a break leaves it holding the failing id. For
      // example, if btn_close is absent, bannerIndicator and btn_cert_go are found, id becomes
      // ViewIds.btn_close, and that name goes into the message. Lookups run in alphabetical order
      // of id name, so with several views missing only the earliest is reported.
      id = ViewIds.bannerIndicator;
      // The generic result of findChildViewById is cast to the declared type on assignment, so a
      // view of the wrong class under this id fails with ClassCastException, not with the
      // missing-view exception.
      BannerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = ViewIds.btn_cert_go;
      FrameLayout btnCertGo = ViewBindings.findChildViewById(rootView, id);
      if (btnCertGo == null) {
        break missingId;
      }

      id = ViewIds.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btn_customer_service;
      AppCompatImageView btnCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerService == null) {
        break missingId;
      }

      id = ViewIds.btn_ll_cert_info;
      LinearLayout btnLlCertInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnLlCertInfo == null) {
        break missingId;
      }

      id = ViewIds.btn_start_live_stream;
      AppCompatButton btnStartLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLiveStream == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout_banner;
      FrameLayout constraintLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBanner == null) {
        break missingId;
      }

      // AppCompatEditText is the only editable view among the thirty looked up.
      id = ViewIds.editText_live_title;
      AppCompatEditText editTextLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextLiveTitle == null) {
        break missingId;
      }

      id = ViewIds.fl_cert_info;
      FrameLayout flCertInfo = ViewBindings.findChildViewById(rootView, id);
      if (flCertInfo == null) {
        break missingId;
      }

      id = ViewIds.fl_countdown;
      FrameLayout flCountdown = ViewBindings.findChildViewById(rootView, id);
      if (flCountdown == null) {
        break missingId;
      }

      id = ViewIds.fl_live_start_beauty;
      FrameLayout flLiveStartBeauty = ViewBindings.findChildViewById(rootView, id);
      if (flLiveStartBeauty == null) {
        break missingId;
      }

      id = ViewIds.fl_live_start_config;
      FrameLayout flLiveStartConfig = ViewBindings.findChildViewById(rootView, id);
      if (flLiveStartConfig == null) {
        break missingId;
      }

      id = ViewIds.fl_live_start_effect;
      FrameLayout flLiveStartEffect = ViewBindings.findChildViewById(rootView, id);
      if (flLiveStartEffect == null) {
        break missingId;
      }

      id = ViewIds.fl_live_start_flip;
      FrameLayout flLiveStartFlip = ViewBindings.findChildViewById(rootView, id);
      if (flLiveStartFlip == null) {
        break missingId;
      }

      id = ViewIds.fl_live_start_theme;
      FrameLayout flLiveStartTheme = ViewBindings.findChildViewById(rootView, id);
      if (flLiveStartTheme == null) {
        break missingId;
      }

      id = ViewIds.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = ViewIds.iv_cert_enter;
      ImageView ivCertEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivCertEnter == null) {
        break missingId;
      }

      id = ViewIds.iv_cert_info;
      ImageView ivCertInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCertInfo == null) {
        break missingId;
      }

      id = ViewIds.iv_live_cover;
      AppCompatImageView ivLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveCover == null) {
        break missingId;
      }

      id = ViewIds.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = ViewIds.ly_live_cover;
      FrameLayout lyLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (lyLiveCover == null) {
        break missingId;
      }

      id = ViewIds.ly_live_cover_container;
      FrameLayout lyLiveCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyLiveCoverContainer == null) {
        break missingId;
      }

      // Library widgets such as RecyclerView and TabLayout are looked up the same way as the app's
      // own views; the declared class is what the cast on assignment checks.
      id = ViewIds.recyclerView_banner;
      RecyclerView recyclerViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBanner == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = ViewIds.tv_btn_cert_go;
      AppCompatTextView tvBtnCertGo = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCertGo == null) {
        break missingId;
      }

      id = ViewIds.tv_cert_info;
      AppCompatTextView tvCertInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCertInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = ViewIds.tv_cover;
      TextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = ViewIds.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; a different root type throws
      // ClassCastException, and only after all thirty lookups have succeeded.
      return new LiveStreamStartBinding((ConstraintLayout) rootView, bannerIndicator, btnCertGo,
          btnClose, btnCustomerService, btnLlCertInfo, btnStartLiveStream, constraintLayoutBanner,
          editTextLiveTitle, flCertInfo, flCountdown, flLiveStartBeauty, flLiveStartConfig,
          flLiveStartEffect, flLiveStartFlip, flLiveStartTheme, frameLayout3, ivCertEnter,
          ivCertInfo, ivLiveCover, linearLayout2, lyLiveCover, lyLiveCoverContainer,
          recyclerViewBanner, tabLayout, tvAgreement, tvBtnCertGo, tvCertInfo, tvCountdown, tvCover,
          tvLiveTitle);
    }
    // getResourceName renders the numeric id as its full package:type/entry name for the message;
    // only a break reaches this line, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
