/*
 * Binds a bank-selection item: inflate loads item_withdraw_bank_select_item and passes the root to
 * bind, which finds a check image, a logo image, a RecyclerView and a name TextView and wraps them
 * with the FrameLayout root. Lookups run in a fixed order, and the first missing child stops the
 * process with an exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WithdrawBankSelectItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * The nested RecyclerView is bound like any other child; configuring its adapter and layout
   * manager is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  public WithdrawBankSelectItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivChecked, @NonNull AppCompatImageView ivLogo,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivLogo = ivLogo;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBankSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; if attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(LayoutIds.item_withdraw_bank_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBankSelectItemBinding bind(@NonNull View rootView) {
    // id holds the id last looked up, so a break reports the first missing child; if iv_checked
    // and iv_logo exist but recyclerView does not, the message names recyclerView.
    int id;
    missingId: {
      id = ViewIds.iv_checked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = ViewIds.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Built only when all four lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new WithdrawBankSelectItemBinding((FrameLayout) rootView, ivChecked, ivLogo,
          recyclerView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
