/*
 * Builds typed references to the views of the fan-club bottom sheet layout. inflate turns the
 * layout resource into a view tree without attaching it, optionally adds it to the parent, then
 * hands the root to bind. bind looks up nineteen required descendants by id in a fixed order and
 * calls the constructor only when every lookup succeeds. The first view it cannot find ends the
 * search with an exception naming that view's resource. All fields are final and set once by the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.NavBarFrameLayout;
import com.dormelor.app.widget.RoundConstraintLayout;
import com.dormelor.app.widget.SimpleAvatar;

public final class FanClubBottomSheetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as NavBarFrameLayout because bind casts the view it receives
   * to that type; getRoot returns it.
   */
  @NonNull
  public final NavBarFrameLayout rootView;

  @NonNull
  public final SimpleAvatar avatar;

  @NonNull
  public final ImageView bgHeader;

  @NonNull
  public final RoundConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout flInfo;

  @NonNull
  public final LinearLayout flJoin;

  /**
   * ivOne, ivTwo and ivThree are filled from the ids iv_1, iv_2 and iv_3 respectively, so the
   * field names do not match the ids.
   */
  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Filled from the view with id textView6; the field name does not follow the id.
   */
  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns; it does no lookup or null check of its own, and bind is the path that ensures
   * each argument is non-null and comes from the same tree.
   */
  public FanClubBottomSheetBinding(@NonNull NavBarFrameLayout rootView,
      @NonNull SimpleAvatar avatar, @NonNull ImageView bgHeader,
      @NonNull RoundConstraintLayout clHeader, @NonNull ConstraintLayout flInfo,
      @NonNull LinearLayout flJoin, @NonNull ImageView ivOne, @NonNull ImageView ivTwo,
      @NonNull ImageView ivThree, @NonNull ImageView ivHelp, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout llInfo, @NonNull TextView textSix,
      @NonNull TextView tvAmount, @NonNull TextView tvMemberCount, @NonNull TextView tvMemberTitle,
      @NonNull TextView tvRank, @NonNull TextView tvRankTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgHeader = bgHeader;
    this.clHeader = clHeader;
    this.flInfo = flInfo;
    this.flJoin = flJoin;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.ivThree = ivThree;
    this.ivHelp = ivHelp;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llInfo = llInfo;
    this.textSix = textSix;
    this.tvAmount = tvAmount;
    this.tvMemberCount = tvMemberCount;
    this.tvMemberTitle = tvMemberTitle;
    this.tvRank = tvRank;
    this.tvRankTitle = tvRankTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NavBarFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanClubBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent turn the root's layout_
    // attributes into LayoutParams. Because the view is not attached here, inflate returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(LayoutIds.fragment_fan_club_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanClubBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step overwrites it before searching, so after a
    // break it still names the view that was not found.
    int id;
    // Labeled block: every failed lookup breaks out to the exception code below it. Normal
    // completion only happens through the return inside, so the code after the block runs only for
    // a missing view.
    missingId: {
      id = ViewIds.avatar;
      // findChildViewById searches the root's descendants and yields null when no view has the id.
      // Its generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException here instead.
      SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.bg_header;
      ImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = ViewIds.cl_header;
      RoundConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = ViewIds.fl_info;
      ConstraintLayout flInfo = ViewBindings.findChildViewById(rootView, id);
      if (flInfo == null) {
        break missingId;
      }

      id = ViewIds.fl_join;
      LinearLayout flJoin = ViewBindings.findChildViewById(rootView, id);
      if (flJoin == null) {
        break missingId;
      }

      id = ViewIds.iv_1;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = ViewIds.iv_2;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = ViewIds.iv_3;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = ViewIds.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = ViewIds.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = ViewIds.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = ViewIds.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = ViewIds.textView6;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = ViewIds.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = ViewIds.tv_member_title;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = ViewIds.tv_rank_title;
      TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to NavBarFrameLayout only after every child is found. A root of another
      // type throws ClassCastException, not the missing-view exception. Argument order must follow
      // the constructor, since same-typed views in the wrong slots would still compile.
      return new FanClubBottomSheetBinding((NavBarFrameLayout) rootView, avatar, bgHeader, clHeader,
          flInfo, flJoin, ivOne, ivTwo, ivThree, ivHelp, ivLeft, ivRight, llInfo, textSix,
          tvAmount, tvMemberCount, tvMemberTitle, tvRank, tvRankTitle, tvTitle);
    }
    // getResourceName turns the failed integer id into its package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported. For example, if both ivHelp and
    // tvRank are absent, the search stops at ivHelp, the ninth lookup, and tvRank is never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
