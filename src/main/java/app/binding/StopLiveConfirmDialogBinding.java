/*
 * Binds the dialog_stop_live_confirm layout: a FrameLayout root with two AppCompatTextViews,
 * btnCancel and btnOk, that serve as its buttons. Both inflate overloads pass the new tree to
 * bind, which resolves the two children in order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class StopLiveConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  public StopLiveConfirmDialogBinding(@NonNull FrameLayout root,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static StopLiveConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root free for the caller to install.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopLiveConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.dialog_stop_live_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopLiveConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // btn_cancel is checked first, then btn_ok; if both are absent, only btn_cancel is named,
    // since the block breaks at the first failure.
    missingId: {
      id = ViewIds.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new StopLiveConfirmDialogBinding((FrameLayout) rootView, btnCancel, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
