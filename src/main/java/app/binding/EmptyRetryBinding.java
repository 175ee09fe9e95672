/*
 * Binds an existing empty-state view, whose root is a LinearLayout, to typed references for its
 * retry button and title text. There is no inflate method, so the view must already exist;
 * MainTabPopularBinding passes its empty_view child here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class EmptyRetryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvEmptyTitle;

  public EmptyRetryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnRetry,
      @NonNull LinearLayout layoutMain, @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.layoutMain = layoutMain;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRetryBinding bind(@NonNull View rootView) {
    AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, ViewIds.btn_retry);
    if (btnRetry == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.btn_retry)));
    }
    // layoutMain is the root view itself, taken by a cast rather than a lookup. A root that is not
    // a LinearLayout throws ClassCastException here, after btn_retry has already been checked.
    LinearLayout layoutMain = (LinearLayout) rootView;
    TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, ViewIds.tv_empty_title);
    if (tvEmptyTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tv_empty_title)));
    }
    // The same object fills both rootView and layoutMain, so getRoot() and layoutMain always refer
    // to one view.
    return new EmptyRetryBinding(layoutMain, btnRetry, layoutMain, tvEmptyTitle);
  }
}
