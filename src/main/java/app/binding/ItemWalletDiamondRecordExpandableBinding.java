/*
 * Binds the item_wallet_diamond_record_expandable layout, a ConstraintLayout that holds a nested
 * RecyclerView, a check icon, amount, time and remark texts, expand and details labels, and a
 * plain view. inflate creates the tree and bind collects all eight children by id. The binding is
 * built only when every lookup succeeds; the first id not found is turned into its resource name
 * and thrown. Field names mirror the ids except recyclerView, which comes from the
 * expandRecyclerView id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemWalletDiamondRecordExpandableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final AppCompatTextView tvExpand;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvViewDetails;

  @NonNull
  public final View viewFull;

  public ItemWalletDiamondRecordExpandableBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView ivChecked,
      @NonNull TextView tvAmount, @NonNull AppCompatTextView tvExpand, @NonNull TextView tvRemark,
      @NonNull TextView tvTime, @NonNull AppCompatTextView tvViewDetails, @NonNull View viewFull) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.ivChecked = ivChecked;
    this.tvAmount = tvAmount;
    this.tvExpand = tvExpand;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.tvViewDetails = tvViewDetails;
    this.viewFull = viewFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWalletDiamondRecordExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps parent-derived layout params while
    // returning the layout root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_wallet_diamond_record_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletDiamondRecordExpandableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // The eight lookups run in declaration order, and id always holds the one being tried. A
    // missing tv_remark, say, reports tv_remark and leaves tv_time, tv_view_details and view_full
    // unchecked.
    missingId: {
      id = ViewIds.expandRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.iv_checked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = ViewIds.tv_amount;
      // The generic lookup result is checked against the declared type on assignment, so a view
      // with this id that is not a TextView throws ClassCastException here rather than reaching
      // the null check.
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_expand;
      AppCompatTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = ViewIds.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_view_details;
      AppCompatTextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      id = ViewIds.view_full;
      // Declared as plain View, so any view class under view_full satisfies this lookup.
      View viewFull = ViewBindings.findChildViewById(rootView, id);
      if (viewFull == null) {
        break missingId;
      }

      // The root is cast only now, so a layout with a non-ConstraintLayout root fails with
      // ClassCastException after all eight children were found.
      return new ItemWalletDiamondRecordExpandableBinding((ConstraintLayout) rootView, recyclerView,
          ivChecked, tvAmount, tvExpand, tvRemark, tvTime, tvViewDetails, viewFull);
    }
    // getResourceName gives the package:id/name form, so the message names the exact missing id
    // even though only the int was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
