/*
 * Binds a wallet diamond record row that also shows the other user: an avatar, nickname, amount,
 * remark, time, a check mark, a details button with its text, and two plain views, all under a
 * ConstraintLayout root. inflate builds the row and hands the root to bind, which looks up all ten
 * children in a fixed order and constructs the holder only if every one is found. Any gap ends in
 * a NullPointerException naming the first missing id, so layout and binding must be changed
 * together.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

public final class WalletDiamondRecordBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View btnViewDetails;

  @NonNull
  public final FrameLayout flLine2;

  @NonNull
  public final AppCompatImageView ivChecked;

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
   * Also a plain View, so bind checks only that the id exists, not the view's class.
   */
  @NonNull
  public final View viewFull;

  public WalletDiamondRecordBinding3(@NonNull ConstraintLayout rootView,
      @NonNull Avatar avatar, @NonNull View btnViewDetails, @NonNull FrameLayout flLine2,
      @NonNull AppCompatImageView ivChecked, @NonNull TextView tvAmount,
      @NonNull TextView tvNickname, @NonNull TextView tvRemark, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvViewDetails, @NonNull View viewFull) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnViewDetails = btnViewDetails;
    this.flLine2 = flLine2;
    this.ivChecked = ivChecked;
    this.tvAmount = tvAmount;
    this.tvNickname = tvNickname;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.tvViewDetails = tvViewDetails;
    this.viewFull = viewFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDiamondRecordBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the row root, not the parent, is what bind receives.
    View root = inflater.inflate(LayoutIds.item_wallet_diamond_record_withuser, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDiamondRecordBinding3 bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in declaration order; id is reassigned before each, so if tv_remark and
    // tv_time were both absent the error would name tv_remark.
    missingId: {
      id = ViewIds.avatar;
      // The lookup result is cast to Avatar at assignment, so a child with this id of another
      // class throws ClassCastException instead of reaching the missing-view error.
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

      id = ViewIds.iv_checked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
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
      // Distinct from btn_view_details above; both ids must be present for bind to succeed.
      AppCompatTextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      id = ViewIds.view_full;
      View viewFull = ViewBindings.findChildViewById(rootView, id);
      if (viewFull == null) {
        break missingId;
      }

      // All ten children were found; the root must be a ConstraintLayout or this cast throws.
      return new WalletDiamondRecordBinding3((ConstraintLayout) rootView, avatar, btnViewDetails,
          flLine2, ivChecked, tvAmount, tvNickname, tvRemark, tvTime, tvViewDetails, viewFull);
    }
    // getResourceName supplies the package-qualified name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
