/*
 * Wraps one inflated list-item layout in a holder of typed references to its six named child views
 * and its LinearLayout root. Callers either call inflate, which builds the view tree from
 * LayoutIds.item_data_center_live_data and passes it to bind, or call bind directly on a view that
 * already exists. bind resolves every child once, up front, so later code reads final fields
 * instead of repeating ID lookups. If any child is absent, bind throws and returns nothing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DataCenterLiveDataItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnHelp;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final FrameLayout lyIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * Stores the given views without any checks; only bind guarantees that each one comes from the
   * same layout tree and that none is null.
   */
  public DataCenterLiveDataItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnHelp, @NonNull AppCompatImageView ivIcon,
      @NonNull FrameLayout lyIcon, @NonNull TextView tvTitle, @NonNull TextView tvUnit,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.ivIcon = ivIcon;
    this.lyIcon = lyIcon;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataCenterLiveDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is always
    // left off here and done by hand below. If attachToParent is true and the parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_data_center_live_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataCenterLiveDataItemBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first absent ID, so the exception names only that
    // one, using the full resource name of the form package:id/btn_help. The generic lookup casts
    // to the declared type, so a view of another class under this ID fails with
    // ClassCastException.
    AppCompatImageView btnHelp = ViewBindings.findChildViewById(rootView, ViewIds.btn_help);
    if (btnHelp == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.btn_help)));
    }
    AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, ViewIds.iv_icon);
    if (ivIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.iv_icon)));
    }
    FrameLayout lyIcon = ViewBindings.findChildViewById(rootView, ViewIds.ly_icon);
    if (lyIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.ly_icon)));
    }
    TextView tvTitle = ViewBindings.findChildViewById(rootView, ViewIds.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tv_title)));
    }
    TextView tvUnit = ViewBindings.findChildViewById(rootView, ViewIds.tv_unit);
    if (tvUnit == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tv_unit)));
    }
    TextView tvValue = ViewBindings.findChildViewById(rootView, ViewIds.tv_value);
    if (tvValue == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tv_value)));
    }
    // The root itself must be a LinearLayout; any other root class fails this cast after all the
    // child checks have passed.
    return new DataCenterLiveDataItemBinding((LinearLayout) rootView, btnHelp, ivIcon, lyIcon,
        tvTitle, tvUnit, tvValue);
  }
}
