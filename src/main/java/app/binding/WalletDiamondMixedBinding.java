/*
 * Binds a wallet screen that combines a diamond balance, a help button and a details button, a
 * country selector with a flag, a recycler view of channels, two fragment containers, and two tabs
 * that each have a frame, a label and a rounded indicator. inflate creates the view tree from its
 * layout and hands the root to bind, which looks up all fifteen children in a fixed order. It
 * constructs the binding only after every lookup has succeeded. A missing child stops the sequence
 * and is reported by resource name in a NullPointerException.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundFrameLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WalletDiamondMixedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout btnDiamondsDetail;

  @NonNull
  public final LinearLayout btnHelp;

  /**
   * Only the container view is bound; the fragment hosted in it is not part of this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerDiamondView;

  @NonNull
  public final FragmentContainerView fragmentContainerGooglePayView;

  @NonNull
  public final AppCompatImageView ivCountryFlag;

  @NonNull
  public final LinearLayout lyCountrySelect;

  @NonNull
  public final LinearLayout lyTabContainer;

  @NonNull
  public final FrameLayout lyTabGooglePay;

  /**
   * The two indicators share the RoundFrameLayout type, while their tab frames are plain
   * FrameLayouts.
   */
  @NonNull
  public final RoundFrameLayout lyTabGooglePayIndicator;

  @NonNull
  public final FrameLayout lyTabWallet;

  @NonNull
  public final RoundFrameLayout lyTabWalletPayIndicator;

  /**
   * Unlike the tab labels, this balance text is a plain TextView rather than an AppCompatTextView.
   */
  @NonNull
  public final TextView myDiamonds;

  @NonNull
  public final RecyclerView recyclerViewChannel;

  @NonNull
  public final AppCompatTextView tvTabGooglePayText;

  @NonNull
  public final AppCompatTextView tvTabWalletText;

  public WalletDiamondMixedBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout btnDiamondsDetail, @NonNull LinearLayout btnHelp,
      @NonNull FragmentContainerView fragmentContainerDiamondView,
      @NonNull FragmentContainerView fragmentContainerGooglePayView,
      @NonNull AppCompatImageView ivCountryFlag, @NonNull LinearLayout lyCountrySelect,
      @NonNull LinearLayout lyTabContainer, @NonNull FrameLayout lyTabGooglePay,
      @NonNull RoundFrameLayout lyTabGooglePayIndicator, @NonNull FrameLayout lyTabWallet,
      @NonNull RoundFrameLayout lyTabWalletPayIndicator, @NonNull TextView myDiamonds,
      @NonNull RecyclerView recyclerViewChannel, @NonNull AppCompatTextView tvTabGooglePayText,
      @NonNull AppCompatTextView tvTabWalletText) {
    this.root = root;
    this.btnDiamondsDetail = btnDiamondsDetail;
    this.btnHelp = btnHelp;
    this.fragmentContainerDiamondView = fragmentContainerDiamondView;
    this.fragmentContainerGooglePayView = fragmentContainerGooglePayView;
    this.ivCountryFlag = ivCountryFlag;
    this.lyCountrySelect = lyCountrySelect;
    this.lyTabContainer = lyTabContainer;
    this.lyTabGooglePay = lyTabGooglePay;
    this.lyTabGooglePayIndicator = lyTabGooglePayIndicator;
    this.lyTabWallet = lyTabWallet;
    this.lyTabWalletPayIndicator = lyTabWalletPayIndicator;
    this.myDiamonds = myDiamonds;
    this.recyclerViewChannel = recyclerViewChannel;
    this.tvTabGooglePayText = tvTabGooglePayText;
    this.tvTabWalletText = tvTabWalletText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WalletDiamondMixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so layout params come from parent without attaching.
    // attachToParent then controls a separate addView, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_my_wallet_diamond_mixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDiamondMixedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in field order, and id is overwritten before each one, so on a break it
    // names the view that was not found.
    missingId: {
      id = ViewIds.btn_diamonds_detail;
      LinearLayout btnDiamondsDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDiamondsDetail == null) {
        break missingId;
      }

      id = ViewIds.btn_help;
      LinearLayout btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = ViewIds.fragment_container_diamond_view;
      // findChildViewById returns null both when no descendant has this id and when rootView is
      // not a ViewGroup, and either case ends the block here.
      FragmentContainerView fragmentContainerDiamondView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerDiamondView == null) {
        break missingId;
      }

      // The second container is checked on its own, so a layout that keeps only the first still
      // fails here.
      id = ViewIds.fragment_container_google_pay_view;
      FragmentContainerView fragmentContainerGooglePayView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerGooglePayView == null) {
        break missingId;
      }

      id = ViewIds.iv_country_flag;
      AppCompatImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = ViewIds.ly_country_select;
      LinearLayout lyCountrySelect = ViewBindings.findChildViewById(rootView, id);
      if (lyCountrySelect == null) {
        break missingId;
      }

      id = ViewIds.ly_tab_container;
      LinearLayout lyTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyTabContainer == null) {
        break missingId;
      }

      id = ViewIds.ly_tab_google_pay;
      FrameLayout lyTabGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (lyTabGooglePay == null) {
        break missingId;
      }

      id = ViewIds.ly_tab_google_pay_indicator;
      RoundFrameLayout lyTabGooglePayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lyTabGooglePayIndicator == null) {
        break missingId;
      }

      id = ViewIds.ly_tab_wallet;
      FrameLayout lyTabWallet = ViewBindings.findChildViewById(rootView, id);
      if (lyTabWallet == null) {
        break missingId;
      }

      id = ViewIds.ly_tab_wallet_pay_indicator;
      RoundFrameLayout lyTabWalletPayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lyTabWalletPayIndicator == null) {
        break missingId;
      }

      id = ViewIds.my_diamonds;
      TextView myDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (myDiamonds == null) {
        break missingId;
      }

      id = ViewIds.recyclerView_channel;
      RecyclerView recyclerViewChannel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChannel == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_google_pay_text;
      AppCompatTextView tvTabGooglePayText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabGooglePayText == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_wallet_text;
      AppCompatTextView tvTabWalletText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWalletText == null) {
        break missingId;
      }

      // This is reached only after all fifteen checks have passed. The cast still requires the
      // layout root to be a FrameLayout; otherwise ClassCastException is thrown instead of the
      // missing-view error.
      return new WalletDiamondMixedBinding((FrameLayout) rootView, btnDiamondsDetail, btnHelp,
          fragmentContainerDiamondView, fragmentContainerGooglePayView, ivCountryFlag,
          lyCountrySelect, lyTabContainer, lyTabGooglePay, lyTabGooglePayIndicator, lyTabWallet,
          lyTabWalletPayIndicator, myDiamonds, recyclerViewChannel, tvTabGooglePayText,
          tvTabWalletText);
    }
    // Worked case: the lookups up to ly_tab_wallet succeed and ly_tab_wallet_pay_indicator returns
    // null. id is left at that entry, getResourceName turns it into a
    // package:id/ly_tab_wallet_pay_indicator string, and concat appends it after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
