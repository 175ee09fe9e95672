/*
 * Holds direct references to the views of one apply-record item layout, so callers can fill in the
 * avatar, nickname, id, apply time, badge and review texts without repeated lookups. inflate
 * builds the layout and hands its root to bind. bind can also be called on a root that is already
 * inflated. bind resolves each child by id once, in a fixed order. It either returns a binding
 * whose fields are all set, or throws naming the first id it could not find. The fields are final,
 * so a binding stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.dormelor.app.widget.RoundConstraintLayout;
import com.dormelor.app.widget.SimpleAvatar;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildMemberStarApplyRecordBinding implements ViewBinding {
  @NonNull
  public final RoundConstraintLayout rootView;

  @NonNull
  public final SimpleAvatar avatar;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final MaterialDivider divider2;

  /**
   * Typed only as View, so code using this field gets View methods only unless it casts.
   */
  @NonNull
  public final View ivBadge;

  @NonNull
  public final LinearLayout llBadge;

  @NonNull
  public final AppCompatTextView tvApplyTime;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvReviewInfo;

  @NonNull
  public final AppCompatTextView tvReviewStatus;

  /**
   * Stores the views as given without checking them; bind is the path that finds each one as a
   * child of the given root and makes sure none is null.
   */
  public GuildMemberStarApplyRecordBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull SimpleAvatar avatar, @NonNull MaterialDivider divider,
      @NonNull MaterialDivider divider2, @NonNull View ivBadge, @NonNull LinearLayout llBadge,
      @NonNull AppCompatTextView tvApplyTime, @NonNull TextView tvBadge,
      @NonNull AppCompatTextView tvId, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvReviewInfo, @NonNull AppCompatTextView tvReviewStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.divider = divider;
    this.divider2 = divider2;
    this.ivBadge = ivBadge;
    this.llBadge = llBadge;
    this.tvApplyTime = tvApplyTime;
    this.tvBadge = tvBadge;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
    this.tvReviewInfo = tvReviewInfo;
    this.tvReviewStatus = tvReviewStatus;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuildMemberStarApplyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent so it gets layout params from it, but with attach set to
    // false; attaching is left to addView just below. Passing attachToParent true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutIds.item_guild_member_star_apply_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildMemberStarApplyRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.avatar;
      SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The field divider is read from id divider_1 and divider2 from divider_2, so field names
      // and id names differ here.
      id = ViewIds.divider_1;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.divider_2;
      MaterialDivider divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.iv_badge;
      View ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = ViewIds.ll_badge;
      LinearLayout llBadge = ViewBindings.findChildViewById(rootView, id);
      if (llBadge == null) {
        break missingId;
      }

      id = ViewIds.tv_apply_time;
      AppCompatTextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = ViewIds.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = ViewIds.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_review_info;
      AppCompatTextView tvReviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_review_status;
      AppCompatTextView tvReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      // The root is cast to RoundConstraintLayout, so a root of any other type throws
      // ClassCastException here even when every child was found.
      return new GuildMemberStarApplyRecordBinding((RoundConstraintLayout) rootView, avatar,
          divider, divider2, ivBadge, llBadge, tvApplyTime, tvBadge, tvId, tvNickname, tvReviewInfo,
          tvReviewStatus);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // avatar is found but divider_1 is not, id is ViewIds.divider_1 and the message carries that
    // id's resource name. Lookups run in the order written, so when several views are missing only
    // the first in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
