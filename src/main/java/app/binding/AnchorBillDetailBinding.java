/*
 * Gives typed, final references to the root ConstraintLayout and the 26 child views of the
 * inflated bill-detail screen layout. Either inflate method creates the view tree and passes its
 * root to bind. bind looks up each child by id in a fixed order and stops at the first one it
 * cannot find, throwing an exception that names that id. Otherwise bind hands every view to the
 * constructor, which only stores them. No state is shared beyond these fields, which never change
 * after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Instances hold only references to views owned by the inflated tree, so a binding stays valid for
 * as long as that tree is in use.
 */
public final class AnchorBillDetailBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it is given, so the layout's top-level element must be a
   * ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Both income sections are LinearLayout containers, and bind's lookups fail with
   * ClassCastException if the layout declares a different class under these ids.
   */
  @NonNull
  public final LinearLayout layoutGiftIncome;

  @NonNull
  public final LinearLayout layoutSalaryIncome;

  @NonNull
  public final AppCompatTextView tvEffectDiamond;

  @NonNull
  public final AppCompatTextView tvEffectDiamondRate;

  @NonNull
  public final AppCompatTextView tvEffectGiftIncome;

  @NonNull
  public final AppCompatTextView tvGiftIncomeBillTime;

  @NonNull
  public final AppCompatTextView tvJoinFanClubDiamond;

  @NonNull
  public final AppCompatTextView tvJoinFanClubDiamondRate;

  @NonNull
  public final AppCompatTextView tvJoinFanClubIncome;

  @NonNull
  public final AppCompatTextView tvLiveDuration;

  @NonNull
  public final AppCompatTextView tvLiveEndTime;

  @NonNull
  public final AppCompatTextView tvLiveStartTime;

  @NonNull
  public final AppCompatTextView tvLuckyDiamond;

  @NonNull
  public final AppCompatTextView tvLuckyDiamondRate;

  @NonNull
  public final AppCompatTextView tvLuckyGiftIncome;

  @NonNull
  public final AppCompatTextView tvSalaryBillTime;

  @NonNull
  public final AppCompatTextView tvSalaryIncome;

  @NonNull
  public final AppCompatTextView tvStageLevel;

  @NonNull
  public final AppCompatTextView tvTaskDate;

  @NonNull
  public final AppCompatTextView tvTaskLiveDuration;

  @NonNull
  public final AppCompatTextView tvTotalIncome;

  @NonNull
  public final AppCompatTextView tvTotalLuckyDiamond;

  @NonNull
  public final AppCompatTextView tvTypeName;

  public AnchorBillDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout header,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout layoutGiftIncome,
      @NonNull LinearLayout layoutSalaryIncome, @NonNull AppCompatTextView tvEffectDiamond,
      @NonNull AppCompatTextView tvEffectDiamondRate,
      @NonNull AppCompatTextView tvEffectGiftIncome,
      @NonNull AppCompatTextView tvGiftIncomeBillTime,
      @NonNull AppCompatTextView tvJoinFanClubDiamond,
      @NonNull AppCompatTextView tvJoinFanClubDiamondRate,
      @NonNull AppCompatTextView tvJoinFanClubIncome, @NonNull AppCompatTextView tvLiveDuration,
      @NonNull AppCompatTextView tvLiveEndTime, @NonNull AppCompatTextView tvLiveStartTime,
      @NonNull AppCompatTextView tvLuckyDiamond, @NonNull AppCompatTextView tvLuckyDiamondRate,
      @NonNull AppCompatTextView tvLuckyGiftIncome, @NonNull AppCompatTextView tvSalaryBillTime,
      @NonNull AppCompatTextView tvSalaryIncome, @NonNull AppCompatTextView tvStageLevel,
      @NonNull AppCompatTextView tvTaskDate, @NonNull AppCompatTextView tvTaskLiveDuration,
      @NonNull AppCompatTextView tvTotalIncome, @NonNull AppCompatTextView tvTotalLuckyDiamond,
      @NonNull AppCompatTextView tvTypeName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.ivIcon = ivIcon;
    this.layoutGiftIncome = layoutGiftIncome;
    this.layoutSalaryIncome = layoutSalaryIncome;
    this.tvEffectDiamond = tvEffectDiamond;
    this.tvEffectDiamondRate = tvEffectDiamondRate;
    this.tvEffectGiftIncome = tvEffectGiftIncome;
    this.tvGiftIncomeBillTime = tvGiftIncomeBillTime;
    this.tvJoinFanClubDiamond = tvJoinFanClubDiamond;
    this.tvJoinFanClubDiamondRate = tvJoinFanClubDiamondRate;
    this.tvJoinFanClubIncome = tvJoinFanClubIncome;
    this.tvLiveDuration = tvLiveDuration;
    this.tvLiveEndTime = tvLiveEndTime;
    this.tvLiveStartTime = tvLiveStartTime;
    this.tvLuckyDiamond = tvLuckyDiamond;
    this.tvLuckyDiamondRate = tvLuckyDiamondRate;
    this.tvLuckyGiftIncome = tvLuckyGiftIncome;
    this.tvSalaryBillTime = tvSalaryBillTime;
    this.tvSalaryIncome = tvSalaryIncome;
    this.tvStageLevel = tvStageLevel;
    this.tvTaskDate = tvTaskDate;
    this.tvTaskLiveDuration = tvTaskLiveDuration;
    this.tvTotalIncome = tvTotalIncome;
    this.tvTotalLuckyDiamond = tvTotalLuckyDiamond;
    this.tvTypeName = tvTypeName;
  }

  /**
   * The return type is narrowed from the View declared by ViewBinding to ConstraintLayout, so
   * callers get the concrete type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes from XML take effect only once it is added to a parent later.
   */
  @NonNull
  public static AnchorBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params even when attachToParent is false, which keeps the root's
   * XML sizing.
   */
  @NonNull
  public static AnchorBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; with true, LayoutInflater would
    // return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(LayoutIds.activity_anchor_bill_detail, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to the parent before bind runs, so if a lookup fails here the
    // parent still holds the view.
    return bind(root);
  }

  /**
   * Works on any already inflated view, such as one set up through an activity's content view, as
   * long as its tree holds every id below.
   */
  @NonNull
  public static AnchorBillDetailBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported;
      // for example, if btn_back is found but header is not, id still holds ViewIds.header at the
      // break, and no later id is ever assigned.
      id = ViewIds.btn_back;
      // findChildViewById searches only the descendants of rootView and returns null when none
      // matches; the type comes from the local variable, so a view of another class under this id
      // throws ClassCastException here instead of returning null.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.layout_gift_income;
      LinearLayout layoutGiftIncome = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftIncome == null) {
        break missingId;
      }

      id = ViewIds.layout_salary_income;
      LinearLayout layoutSalaryIncome = ViewBindings.findChildViewById(rootView, id);
      if (layoutSalaryIncome == null) {
        break missingId;
      }

      // From here on, every text field is checked the same way, and each one that is found moves
      // id on to the next lookup.
      id = ViewIds.tv_effect_diamond;
      AppCompatTextView tvEffectDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectDiamond == null) {
        break missingId;
      }

      id = ViewIds.tv_effect_diamond_rate;
      AppCompatTextView tvEffectDiamondRate = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectDiamondRate == null) {
        break missingId;
      }

      id = ViewIds.tv_effect_gift_income;
      AppCompatTextView tvEffectGiftIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectGiftIncome == null) {
        break missingId;
      }

      id = ViewIds.tv_gift_income_bill_time;
      AppCompatTextView tvGiftIncomeBillTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftIncomeBillTime == null) {
        break missingId;
      }

      id = ViewIds.tv_join_fan_club_diamond;
      AppCompatTextView tvJoinFanClubDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFanClubDiamond == null) {
        break missingId;
      }

      id = ViewIds.tv_join_fan_club_diamond_rate;
      AppCompatTextView tvJoinFanClubDiamondRate = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFanClubDiamondRate == null) {
        break missingId;
      }

      id = ViewIds.tv_join_fan_club_income;
      AppCompatTextView tvJoinFanClubIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFanClubIncome == null) {
        break missingId;
      }

      id = ViewIds.tv_live_duration;
      AppCompatTextView tvLiveDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_live_end_time;
      AppCompatTextView tvLiveEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveEndTime == null) {
        break missingId;
      }

      id = ViewIds.tv_live_start_time;
      AppCompatTextView tvLiveStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStartTime == null) {
        break missingId;
      }

      id = ViewIds.tv_lucky_diamond;
      AppCompatTextView tvLuckyDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyDiamond == null) {
        break missingId;
      }

      id = ViewIds.tv_lucky_diamond_rate;
      AppCompatTextView tvLuckyDiamondRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyDiamondRate == null) {
        break missingId;
      }

      id = ViewIds.tv_lucky_gift_income;
      AppCompatTextView tvLuckyGiftIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyGiftIncome == null) {
        break missingId;
      }

      id = ViewIds.tv_salary_bill_time;
      AppCompatTextView tvSalaryBillTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSalaryBillTime == null) {
        break missingId;
      }

      id = ViewIds.tv_salary_income;
      AppCompatTextView tvSalaryIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvSalaryIncome == null) {
        break missingId;
      }

      id = ViewIds.tv_stage_level;
      AppCompatTextView tvStageLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvStageLevel == null) {
        break missingId;
      }

      id = ViewIds.tv_task_date;
      AppCompatTextView tvTaskDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDate == null) {
        break missingId;
      }

      id = ViewIds.tv_task_live_duration;
      AppCompatTextView tvTaskLiveDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskLiveDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_total_income;
      AppCompatTextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = ViewIds.tv_total_lucky_diamond;
      AppCompatTextView tvTotalLuckyDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLuckyDiamond == null) {
        break missingId;
      }

      // Getting past this last check means all 26 ids resolved, so the constructor below never
      // receives null.
      id = ViewIds.tv_type_name;
      AppCompatTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found, so a missing child
      // is reported before a wrong root type.
      return new AnchorBillDetailBinding((ConstraintLayout) rootView, btnBack, header, ivIcon,
          layoutGiftIncome, layoutSalaryIncome, tvEffectDiamond, tvEffectDiamondRate,
          tvEffectGiftIncome, tvGiftIncomeBillTime, tvJoinFanClubDiamond, tvJoinFanClubDiamondRate,
          tvJoinFanClubIncome, tvLiveDuration, tvLiveEndTime, tvLiveStartTime, tvLuckyDiamond,
          tvLuckyDiamondRate, tvLuckyGiftIncome, tvSalaryBillTime, tvSalaryIncome, tvStageLevel,
          tvTaskDate, tvTaskLiveDuration, tvTotalIncome, tvTotalLuckyDiamond, tvTypeName);
    }
    // Reached only through a break; getResourceName turns the failing id into its full
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means a caller can never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
