/*
 * Gives typed access to the two views of the dialog_mini_program_popup layout: a close ImageButton
 * and a MiniprogramView, under a ConstraintLayout root. Both inflate overloads end in bind, which
 * finds the two children or throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.miniprogrom.MiniprogramView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DialogMiniProgramPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Filled from ViewIds.miniprogramView, whose spelling differs from the field name.
   */
  @NonNull
  public final MiniprogramView miniProgramView;

  public DialogMiniProgramPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MiniprogramView miniProgramView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.miniProgramView = miniProgramView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiniProgramPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiniProgramPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done on the next line, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(LayoutIds.dialog_mini_program_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiniProgramPopupBinding bind(@NonNull View rootView) {
    // Set before each of the two lookups, so a break leaves it holding btn_close or
    // miniprogramView, whichever failed first.
    int id;
    missingId: {
      id = ViewIds.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.miniprogramView;
      MiniprogramView miniProgramView = ViewBindings.findChildViewById(rootView, id);
      if (miniProgramView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogMiniProgramPopupBinding((ConstraintLayout) rootView, btnClose,
          miniProgramView);
    }
    // If btn_close is missing, the exception names it and the MiniprogramView is never searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
