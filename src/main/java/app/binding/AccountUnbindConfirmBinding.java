/*
 * Wraps the view tree of the dialog_account_unbind_confirm layout and exposes its LinearLayout
 * root, two AppCompatButtons and two TextViews as final fields. inflate builds the tree and hands
 * its root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up each
 * child by id and throws for the first one absent, so any instance it returns has every field
 * filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AccountUnbindConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as given, with no checks; bind is the path that confirms each view
   * exists before calling this.
   */
  public AccountUnbindConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountUnbindConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root's own layout_ attributes get no parent to resolve
    // against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountUnbindConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout root itself rather
    // than the parent; parent, when given, still supplies the layout params.
    View root = inflater.inflate(LayoutIds.dialog_account_unbind_confirm, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountUnbindConfirmBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      id = ViewIds.btn_cancel;
      // findChildViewById searches the views below rootView and skips rootView itself.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new AccountUnbindConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvContent, tvTitle);
    }
    // Reached only through a break, so id still holds the first failed lookup in the order above,
    // e.g. btn_confirm when btn_cancel was found but btn_confirm was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
