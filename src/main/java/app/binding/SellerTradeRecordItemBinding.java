/*
 * Binds one item_seller_trade_record view: a ConstraintLayout root with avatar, tvNickname,
 * tvAmount, tvTime, tvRemark, tvViewDetails, btnViewDetails and flLine2. Only the three-argument
 * inflate exists, so callers must state a parent and whether to attach. bind then resolves each
 * child by ID and builds the holder only when all eight are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class SellerTradeRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Avatar avatar;

  /**
   * A plain View, so a view of any class with btn_view_details passes the lookup. Unlike
   * tvViewDetails, it carries no text API.
   */
  @NonNull
  public final View btnViewDetails;

  @NonNull
  public final FrameLayout flLine2;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvViewDetails;

  /**
   * Assigns the views unchanged and performs no checks. bind supplies them only after confirming
   * each is non-null.
   */
  public SellerTradeRecordItemBinding(@NonNull ConstraintLayout root, @NonNull Avatar avatar,
      @NonNull View btnViewDetails, @NonNull FrameLayout flLine2, @NonNull TextView tvAmount,
      @NonNull TextView tvNickname, @NonNull TextView tvRemark, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvViewDetails) {
    this.root = root;
    this.avatar = avatar;
    this.btnViewDetails = btnViewDetails;
    this.flLine2 = flLine2;
    this.tvAmount = tvAmount;
    this.tvNickname = tvNickname;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.tvViewDetails = tvViewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SellerTradeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for it, and false keeps the view
    // detached. With attachToParent true, the view is added here instead, and parent must then be
    // non-null.
    View root = inflater.inflate(LayoutIds.item_seller_trade_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerTradeRecordItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so a missing view can be reported by name.
    int id;
    // Each lookup records its ID first. For example, if avatar and btn_view_details are found but
    // fl_line_2 is missing, the block exits with id set to fl_line_2 and the later five lookups
    // never run.
    missingId: {
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_view_details;
      View btnViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetails == null) {
        break missingId;
      }

      id = ViewIds.fl_line_2;
      FrameLayout flLine2 = ViewBindings.findChildViewById(rootView, id);
      if (flLine2 == null) {
        break missingId;
      }

      id = ViewIds.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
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

      // All eight children were found. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new SellerTradeRecordItemBinding((ConstraintLayout) rootView, avatar, btnViewDetails,
          flLine2, tvAmount, tvNickname, tvRemark, tvTime, tvViewDetails);
    }
    // Turns the first missing ID into its resource name so the NullPointerException identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
