/*
 * Binds the dialog_level_exp_introduce layout, whose root is a LinearLayout holding one required
 * AppCompatButton, btnCancel. inflate builds the tree and hands it to bind; bind finds the button
 * by ID or throws a NullPointerException that names the ID it could not resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LevelExpIntroduceDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton btnCancel;

  public LevelExpIntroduceDialogBinding(@NonNull LinearLayout root,
      @NonNull AppCompatButton btnCancel) {
    this.root = root;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelExpIntroduceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelExpIntroduceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked; with attachToParent true
    // a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.dialog_level_exp_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelExpIntroduceDialogBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID this block can report as absent is btn_cancel.
    missingId: {
      id = ViewIds.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new LevelExpIntroduceDialogBinding((LinearLayout) rootView, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
