/*
 * Builds the holder for the popular-tab layout: a ConstraintLayout root with top-bar views, two
 * RecyclerViews, image and text views, a FrameLayout, a StatusBarHolder and a nested empty-state
 * view. inflate creates the tree from LayoutIds.fragment_main_tab_popular and passes it to bind.
 * bind looks up each child in turn and throws on the first one missing. The empty-state child is
 * not kept as a bare view: bind wraps it in an EmptyRetryBinding, so its own children are checked
 * too and are reached through emptyView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.StatusBarHolder;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MainTabPopularBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnTopBar;

  /**
   * Holds a nested binding, not a view; use emptyView.getRoot() to reach the empty-state
   * LinearLayout itself.
   */
  @NonNull
  public final EmptyRetryBinding emptyView;

  @NonNull
  public final FrameLayout flEventFirstRecharge;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final AppCompatImageView ivTopBarIcon;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvTopBar;

  /**
   * StatusBarHolder is a custom view class; bind requires that the view under ViewIds.space is
   * one.
   */
  @NonNull
  public final StatusBarHolder space;

  @NonNull
  public final AppCompatTextView tvEventFirstRecharge;

  @NonNull
  public final AppCompatTextView tvTopBarName;

  /**
   * Accepts any views and performs no checks; only bind ties them all to one inflated tree.
   */
  public MainTabPopularBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnTopBar, @NonNull EmptyRetryBinding emptyView,
      @NonNull FrameLayout flEventFirstRecharge, @NonNull AppCompatImageView ivLoading,
      @NonNull AppCompatImageView ivTopBarIcon, @NonNull LinearLayout llTopBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvTopBar,
      @NonNull StatusBarHolder space, @NonNull AppCompatTextView tvEventFirstRecharge,
      @NonNull AppCompatTextView tvTopBarName) {
    this.rootView = rootView;
    this.btnTopBar = btnTopBar;
    this.emptyView = emptyView;
    this.flEventFirstRecharge = flEventFirstRecharge;
    this.ivLoading = ivLoading;
    this.ivTopBarIcon = ivTopBarIcon;
    this.llTopBar = llTopBar;
    this.recyclerView = recyclerView;
    this.rvTopBar = rvTopBar;
    this.space = space;
    this.tvEventFirstRecharge = tvEventFirstRecharge;
    this.tvTopBarName = tvTopBarName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. addView below does
    // the attaching and throws NullPointerException if the parent is null while attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.fragment_main_tab_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabPopularBinding bind(@NonNull View rootView) {
    LinearLayout btnTopBar = ViewBindings.findChildViewById(rootView, ViewIds.btn_top_bar);
    if (btnTopBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.btn_top_bar)));
    }
    // Fetched as a plain View because its concrete type is checked by EmptyRetryBinding.bind
    // below.
    View emptyView = ViewBindings.findChildViewById(rootView, ViewIds.empty_view);
    if (emptyView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.empty_view)));
    }
    // The nested binding runs its own checks now, before the remaining lookups. A missing
    // btn_retry or tv_empty_title inside empty_view, or a non-LinearLayout root there, fails here
    // even if later IDs are also absent.
    EmptyRetryBinding binding_emptyView = EmptyRetryBinding.bind(emptyView);
    FrameLayout flEventFirstRecharge = ViewBindings.findChildViewById(rootView,
        ViewIds.fl_event_first_recharge);
    if (flEventFirstRecharge == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.fl_event_first_recharge)));
    }
    AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, ViewIds.iv_loading);
    if (ivLoading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.iv_loading)));
    }
    AppCompatImageView ivTopBarIcon = ViewBindings.findChildViewById(rootView, ViewIds.iv_top_bar_icon);
    if (ivTopBarIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.iv_top_bar_icon)));
    }
    LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, ViewIds.ll_top_bar);
    if (llTopBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.ll_top_bar)));
    }
    // ViewIds.recyclerView is also used by WalletDiamondBinding. Each lookup is confined to the
    // rootView passed in, so only this tree's view is found.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, ViewIds.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.recyclerView)));
    }
    RecyclerView rvTopBar = ViewBindings.findChildViewById(rootView, ViewIds.rv_top_bar);
    if (rvTopBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.rv_top_bar)));
    }
    StatusBarHolder space_ = ViewBindings.findChildViewById(rootView, ViewIds.space);
    if (space_ == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.space)));
    }
    AppCompatTextView tvEventFirstRecharge = ViewBindings.findChildViewById(rootView,
        ViewIds.tv_event_first_recharge);
    if (tvEventFirstRecharge == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tv_event_first_recharge)));
    }
    AppCompatTextView tvTopBarName = ViewBindings.findChildViewById(rootView, ViewIds.tv_top_bar_name);
    if (tvTopBarName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tv_top_bar_name)));
    }
    // The arguments must follow the constructor's parameter order. Several parameters share a type
    // (two LinearLayouts, two RecyclerViews, two image views, two text views), so a swap would
    // still compile but would bind the wrong views.
    return new MainTabPopularBinding((ConstraintLayout) rootView, btnTopBar, binding_emptyView,
        flEventFirstRecharge, ivLoading, ivTopBarIcon, llTopBar, recyclerView, rvTopBar, space_,
        tvEventFirstRecharge, tvTopBarName);
  }
}
