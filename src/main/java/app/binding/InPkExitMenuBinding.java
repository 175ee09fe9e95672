/*
 * Binds the PK exit menu layout, a LinearLayout root holding cancel and exit FrameLayouts. It
 * inflates LayoutIds.fragment_in_pk_exit_menu and resolves both children in bind, throwing a
 * NullPointerException that names the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class InPkExitMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final FrameLayout flExit;

  public InPkExitMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCancel,
      @NonNull FrameLayout flExit) {
    this.rootView = rootView;
    this.flCancel = flCancel;
    this.flExit = flExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InPkExitMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params. The view is attached only
    // through addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_in_pk_exit_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InPkExitMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // fl_cancel is checked before fl_exit. A break leaves id on the view that failed, and the code
    // after the block turns that id into the exception.
    missingId: {
      id = ViewIds.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = ViewIds.fl_exit;
      FrameLayout flExit = ViewBindings.findChildViewById(rootView, id);
      if (flExit == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type surfaces as ClassCastException only
      // when both children exist.
      return new InPkExitMenuBinding((LinearLayout) rootView, flCancel, flExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
