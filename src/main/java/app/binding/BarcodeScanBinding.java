/*
 * Wraps the barcode scanning screen's inflated layout in a typed holder, so callers reach its five
 * child views through final fields instead of repeated id lookups. Callers start with either
 * inflate overload, which builds the view tree and hands it to bind, or call bind directly on a
 * tree inflated elsewhere. bind resolves each required child in a fixed order and fails fast if
 * one is absent, so a layout that no longer matches these fields is caught when the screen is
 * built, not on first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

public final class BarcodeScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView barcodeFg;

  @NonNull
  public final BarcodeView barcodeView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final FrameLayout toolBar;

  @NonNull
  public final ViewfinderView viewfinderView;

  public BarcodeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView barcodeFg, @NonNull BarcodeView barcodeView,
      @NonNull AppCompatImageButton btnBack, @NonNull FrameLayout toolBar,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.barcodeFg = barcodeFg;
    this.barcodeView = barcodeView;
    this.btnBack = btnBack;
    this.toolBar = toolBar;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so its own width and
    // height attributes take effect only once it is added to a view that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, so the call returns the
    // layout root rather than the parent; passing the parent still lets it supply layout params
    // for the root.
    View root = inflater.inflate(LayoutIds.activity_barcode_scan, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first missing view in lookup order.
    missingId: {
      id = ViewIds.barcode_fg;
      AppCompatImageView barcodeFg = ViewBindings.findChildViewById(rootView, id);
      if (barcodeFg == null) {
        break missingId;
      }

      id = ViewIds.barcodeView;
      BarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = ViewIds.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.tool_bar;
      FrameLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ViewIds.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the passed view must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new BarcodeScanBinding((ConstraintLayout) rootView, barcodeFg, barcodeView, btnBack,
          toolBar, viewfinderView);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
