/*
 * Binds the wallet date panel: a ConstraintLayout root holding a LinearLayout header, two
 * TextViews under btn_cancel and btn_sure, and a framework DatePicker. inflate creates the tree
 * and hands it to bind, which locates each child and throws if any is absent. This class attaches
 * no click handling and reads no date from the picker; the code holding the binding does both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WalletDateSelectPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final LinearLayout layoutHeader;

  public WalletDateSelectPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSure, @NonNull DatePicker datePicker,
      @NonNull LinearLayout layoutHeader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.datePicker = datePicker;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDateSelectPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so, and a true attachToParent with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(LayoutIds.fragment_wallet_date_select_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDateSelectPanelBinding bind(@NonNull View rootView) {
    // btn_cancel and btn_sure only need to be a TextView or a subclass of it. A Button in the
    // layout would also pass, since Button extends TextView.
    TextView btnCancel = ViewBindings.findChildViewById(rootView, ViewIds.btn_cancel);
    if (btnCancel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.btn_cancel)));
    }
    TextView btnSure = ViewBindings.findChildViewById(rootView, ViewIds.btn_sure);
    if (btnSure == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.btn_sure)));
    }
    // The layout must declare a DatePicker, or a subclass of it, under date_picker, or the typed
    // lookup throws ClassCastException.
    DatePicker datePicker = ViewBindings.findChildViewById(rootView, ViewIds.date_picker);
    if (datePicker == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.date_picker)));
    }
    LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, ViewIds.layout_header);
    if (layoutHeader == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.layout_header)));
    }
    // rootView is cast last, so a non-ConstraintLayout root is reported only once every child has
    // been found.
    return new WalletDateSelectPanelBinding((ConstraintLayout) rootView, btnCancel, btnSure,
        datePicker, layoutHeader);
  }
}
