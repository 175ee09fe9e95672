/*
 * Binds a ConstraintLayout-rooted activity layout to three final children: a back button, a
 * FrameLayout header and a RecyclerView. Either inflate overload inflates the layout without
 * attaching it, adds it to a parent only on request, and passes the root to bind. bind looks up
 * the three children in order and returns the binding when all exist, or throws with the first
 * missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WithdrawBankSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only stores the given views, without lookup or checks. Use bind to get references guaranteed
   * to come from the root.
   */
  public WithdrawBankSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull FrameLayout header,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.backButton = backButton;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WithdrawBankSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflation gives the root no layout params from a parent and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBankSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent still supplies layout params. The root is
    // attached only by the explicit addView when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_withdraw_bank_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBankSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the throw below with id still set to the failed view. For example,
    // if btn_back is found but header is not, the message names header.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new WithdrawBankSelectBinding((ConstraintLayout) rootView, backButton, header,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
