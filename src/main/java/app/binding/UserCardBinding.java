/*
 * Binds the fragment_user_card layout to one object that holds its FrameLayout root and
 * forty-three required child views as public final fields. inflate inflates the layout against an
 * optional parent, attaches it by hand if asked, and delegates to bind. bind can also be given a
 * tree inflated elsewhere. bind looks the children up one ID at a time, in the order the fields
 * are declared, and stops at the first absent one, reporting it by resource name in a
 * NullPointerException. Only when every lookup succeeds does it cast the root to FrameLayout and
 * call the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.NonShrinkingLinearLayout;
import com.dormelor.app.widget.RichTextView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class UserCardBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns this same object, and it is the only field not found
   * through an ID lookup.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Found under the ID avatar_view, while the other bindings here find their Avatar under the ID
   * avatar.
   */
  @NonNull
  public final Avatar avatarView;

  /**
   * Declared as a FrameLayout container rather than an image or text view, so a view of another
   * class under badge_admin fails the cast in bind.
   */
  @NonNull
  public final FrameLayout badgeAdmin;

  /**
   * Declared as AppCompatTextView although the name starts with btn, so Button-only methods are
   * not reachable through this field.
   */
  @NonNull
  public final AppCompatTextView btnFollow;

  /**
   * Like btnPersonalCenter this is a LinearLayout container, while tvGoTaRoom and tvPersonalCenter
   * are separate text fields found under their own IDs.
   */
  @NonNull
  public final LinearLayout btnGoTaRoom;

  /**
   * btnManage, btnQuote, btnReport and btnSendGift are all AppCompatImageView, found under
   * btn_manage, btn_quote, btn_report and btn_send_gift.
   */
  @NonNull
  public final AppCompatImageView btnManage;

  @NonNull
  public final LinearLayout btnPersonalCenter;

  @NonNull
  public final AppCompatImageView btnQuote;

  @NonNull
  public final AppCompatImageView btnReport;

  @NonNull
  public final AppCompatImageView btnSendGift;

  @NonNull
  public final FrameLayout content;

  /**
   * contentDecorationBg and contentDecorationFg are declared as plain View, so any view class
   * under their IDs passes the lookup and only absence fails it.
   */
  @NonNull
  public final View contentDecorationBg;

  @NonNull
  public final View contentDecorationFg;

  /**
   * flFanClub is a FrameLayout but flMedal below is a LinearLayout despite the shared fl prefix;
   * the declared type, not the prefix, decides what bind casts to.
   */
  @NonNull
  public final FrameLayout flFanClub;

  @NonNull
  public final LinearLayout flMedal;

  /**
   * imgGender, ivFanClubIcon and ivFlag are declared as the framework ImageView, so an
   * AppCompatImageView under those IDs also passes, being a subclass.
   */
  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final ImageView ivFanClubIcon;

  @NonNull
  public final ImageView ivFlag;

  /**
   * The five ivTag fields are declared as AppCompatImageView, which is stricter than the plain
   * ImageView used for imgGender, ivFanClubIcon and ivFlag.
   */
  @NonNull
  public final AppCompatImageView ivTagAdm;

  @NonNull
  public final AppCompatImageView ivTagCertifiedHost;

  @NonNull
  public final AppCompatImageView ivTagOfficial;

  @NonNull
  public final AppCompatImageView ivTagSeller;

  @NonNull
  public final AppCompatImageView ivTagStarHost;

  /**
   * layoutNotSelfActions and layoutSelfActions are separate LinearLayout containers, and bind
   * requires both to be present in the tree.
   */
  @NonNull
  public final LinearLayout layoutNotSelfActions;

  @NonNull
  public final LinearLayout layoutSelfActions;

  /**
   * Declared as the custom NonShrinkingLinearLayout, so a plain LinearLayout under
   * layout_user_card fails the cast in bind.
   */
  @NonNull
  public final NonShrinkingLinearLayout layoutUserCard;

  /**
   * A FlexboxLayout from the Flexbox library, found under ly_auth_tag.
   */
  @NonNull
  public final FlexboxLayout lyAuthTag;

  @NonNull
  public final LinearLayout lyBtnMessage;

  /**
   * Found under recyclerView_medals, the only mixed-case ID in this binding; this class only finds
   * the RecyclerView and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewMedals;

  /**
   * tagArea, tagId and tagSchool are TextView fields, while tagGenderAge between them is a
   * LinearLayout container.
   */
  @NonNull
  public final TextView tagArea;

  @NonNull
  public final LinearLayout tagGenderAge;

  @NonNull
  public final TextView tagId;

  @NonNull
  public final TextView tagSchool;

  /**
   * tvBadge is AppCompatTextView whereas tvFanClubText and tvMedalCountText are plain TextView;
   * each declared class sets how strict the cast in bind is.
   */
  @NonNull
  public final AppCompatTextView tvBadge;

  @NonNull
  public final TextView tvFanClubText;

  @NonNull
  public final AppCompatTextView tvGoTaRoom;

  @NonNull
  public final TextView tvMedalCountText;

  /**
   * The only RichTextView, a custom class, found under tv_nickname.
   */
  @NonNull
  public final RichTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvPersonalCenter;

  /**
   * txtAge, txtFansCnt, txtFollowsCnt and txtSign are plain TextView fields, found under txt_age,
   * txt_fans_cnt, txt_follows_cnt and txt_sign.
   */
  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtFansCnt;

  @NonNull
  public final TextView txtFollowsCnt;

  @NonNull
  public final TextView txtSign;

  /**
   * Declared as plain View and looked up last, so it is checked only after all forty-two other
   * children are found.
   */
  @NonNull
  public final View vDismiss;

  /**
   * Takes the root and all forty-three children in declaration order and stores them without
   * checks; bind is the path that guarantees none of them is null.
   */
  public UserCardBinding(@NonNull FrameLayout rootView, @NonNull Avatar avatarView,
      @NonNull FrameLayout badgeAdmin, @NonNull AppCompatTextView btnFollow,
      @NonNull LinearLayout btnGoTaRoom, @NonNull AppCompatImageView btnManage,
      @NonNull LinearLayout btnPersonalCenter, @NonNull AppCompatImageView btnQuote,
      @NonNull AppCompatImageView btnReport, @NonNull AppCompatImageView btnSendGift,
      @NonNull FrameLayout content, @NonNull View contentDecorationBg,
      @NonNull View contentDecorationFg, @NonNull FrameLayout flFanClub,
      @NonNull LinearLayout flMedal, @NonNull ImageView imgGender, @NonNull ImageView ivFanClubIcon,
      @NonNull ImageView ivFlag, @NonNull AppCompatImageView ivTagAdm,
      @NonNull AppCompatImageView ivTagCertifiedHost, @NonNull AppCompatImageView ivTagOfficial,
      @NonNull AppCompatImageView ivTagSeller, @NonNull AppCompatImageView ivTagStarHost,
      @NonNull LinearLayout layoutNotSelfActions, @NonNull LinearLayout layoutSelfActions,
      @NonNull NonShrinkingLinearLayout layoutUserCard, @NonNull FlexboxLayout lyAuthTag,
      @NonNull LinearLayout lyBtnMessage, @NonNull RecyclerView recyclerViewMedals,
      @NonNull TextView tagArea, @NonNull LinearLayout tagGenderAge, @NonNull TextView tagId,
      @NonNull TextView tagSchool, @NonNull AppCompatTextView tvBadge,
      @NonNull TextView tvFanClubText, @NonNull AppCompatTextView tvGoTaRoom,
      @NonNull TextView tvMedalCountText, @NonNull RichTextView tvNickname,
      @NonNull AppCompatTextView tvPersonalCenter, @NonNull TextView txtAge,
      @NonNull TextView txtFansCnt, @NonNull TextView txtFollowsCnt, @NonNull TextView txtSign,
      @NonNull View vDismiss) {
    this.root = rootView;
    this.avatarView = avatarView;
    this.badgeAdmin = badgeAdmin;
    this.btnFollow = btnFollow;
    this.btnGoTaRoom = btnGoTaRoom;
    this.btnManage = btnManage;
    this.btnPersonalCenter = btnPersonalCenter;
    this.btnQuote = btnQuote;
    this.btnReport = btnReport;
    this.btnSendGift = btnSendGift;
    this.content = content;
    this.contentDecorationBg = contentDecorationBg;
    this.contentDecorationFg = contentDecorationFg;
    this.flFanClub = flFanClub;
    this.flMedal = flMedal;
    this.imgGender = imgGender;
    this.ivFanClubIcon = ivFanClubIcon;
    this.ivFlag = ivFlag;
    this.ivTagAdm = ivTagAdm;
    this.ivTagCertifiedHost = ivTagCertifiedHost;
    this.ivTagOfficial = ivTagOfficial;
    this.ivTagSeller = ivTagSeller;
    this.ivTagStarHost = ivTagStarHost;
    this.layoutNotSelfActions = layoutNotSelfActions;
    this.layoutSelfActions = layoutSelfActions;
    this.layoutUserCard = layoutUserCard;
    this.lyAuthTag = lyAuthTag;
    this.lyBtnMessage = lyBtnMessage;
    this.recyclerViewMedals = recyclerViewMedals;
    this.tagArea = tagArea;
    this.tagGenderAge = tagGenderAge;
    this.tagId = tagId;
    this.tagSchool = tagSchool;
    this.tvBadge = tvBadge;
    this.tvFanClubText = tvFanClubText;
    this.tvGoTaRoom = tvGoTaRoom;
    this.tvMedalCountText = tvMedalCountText;
    this.tvNickname = tvNickname;
    this.tvPersonalCenter = tvPersonalCenter;
    this.txtAge = txtAge;
    this.txtFansCnt = txtFansCnt;
    this.txtFollowsCnt = txtFollowsCnt;
    this.txtSign = txtSign;
    this.vDismiss = vDismiss;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout itself, narrowing ViewBinding's View return type, so callers need no
    // cast.
    return root;
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from
    // the parent while still returning the inflated root, which bind needs as the tree to search.
    View root = inflater.inflate(LayoutIds.fragment_user_card, parent, false);
    // If attachToParent is true, parent must be non-null, because addView on a null parent throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes the next ID into id before the lookup, so a break leaves id naming exactly
   * the view that was absent, and later IDs are never checked.
   */
  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      id = ViewIds.avatar_view;
      // The generic lookup casts its result to the variable's type, so a view under avatar_view
      // that is not an Avatar throws ClassCastException instead of taking the missing-view path.
      Avatar avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.badge_admin;
      FrameLayout badgeAdmin = ViewBindings.findChildViewById(rootView, id);
      if (badgeAdmin == null) {
        break missingId;
      }

      id = ViewIds.btn_follow;
      AppCompatTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = ViewIds.btn_go_ta_room;
      LinearLayout btnGoTaRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnGoTaRoom == null) {
        break missingId;
      }

      id = ViewIds.btn_manage;
      AppCompatImageView btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = ViewIds.btn_personal_center;
      LinearLayout btnPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalCenter == null) {
        break missingId;
      }

      id = ViewIds.btn_quote;
      AppCompatImageView btnQuote = ViewBindings.findChildViewById(rootView, id);
      if (btnQuote == null) {
        break missingId;
      }

      id = ViewIds.btn_report;
      AppCompatImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = ViewIds.btn_send_gift;
      AppCompatImageView btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = ViewIds.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The two decoration lookups accept any View subclass, so only a missing ID can fail these
      // steps.
      id = ViewIds.content_decoration_bg;
      View contentDecorationBg = ViewBindings.findChildViewById(rootView, id);
      if (contentDecorationBg == null) {
        break missingId;
      }

      id = ViewIds.content_decoration_fg;
      View contentDecorationFg = ViewBindings.findChildViewById(rootView, id);
      if (contentDecorationFg == null) {
        break missingId;
      }

      id = ViewIds.fl_fan_club;
      FrameLayout flFanClub = ViewBindings.findChildViewById(rootView, id);
      if (flFanClub == null) {
        break missingId;
      }

      id = ViewIds.fl_medal;
      LinearLayout flMedal = ViewBindings.findChildViewById(rootView, id);
      if (flMedal == null) {
        break missingId;
      }

      id = ViewIds.img_gender;
      ImageView imgGender = ViewBindings.findChildViewById(rootView, id);
      if (imgGender == null) {
        break missingId;
      }

      id = ViewIds.iv_fan_club_icon;
      ImageView ivFanClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFanClubIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = ViewIds.iv_tag_adm;
      AppCompatImageView ivTagAdm = ViewBindings.findChildViewById(rootView, id);
      if (ivTagAdm == null) {
        break missingId;
      }

      id = ViewIds.iv_tag_certified_host;
      AppCompatImageView ivTagCertifiedHost = ViewBindings.findChildViewById(rootView, id);
      if (ivTagCertifiedHost == null) {
        break missingId;
      }

      id = ViewIds.iv_tag_official;
      AppCompatImageView ivTagOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivTagOfficial == null) {
        break missingId;
      }

      id = ViewIds.iv_tag_seller;
      AppCompatImageView ivTagSeller = ViewBindings.findChildViewById(rootView, id);
      if (ivTagSeller == null) {
        break missingId;
      }

      id = ViewIds.iv_tag_star_host;
      AppCompatImageView ivTagStarHost = ViewBindings.findChildViewById(rootView, id);
      if (ivTagStarHost == null) {
        break missingId;
      }

      id = ViewIds.layout_not_self_actions;
      LinearLayout layoutNotSelfActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotSelfActions == null) {
        break missingId;
      }

      id = ViewIds.layout_self_actions;
      LinearLayout layoutSelfActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelfActions == null) {
        break missingId;
      }

      id = ViewIds.layout_user_card;
      NonShrinkingLinearLayout layoutUserCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCard == null) {
        break missingId;
      }

      id = ViewIds.ly_auth_tag;
      FlexboxLayout lyAuthTag = ViewBindings.findChildViewById(rootView, id);
      if (lyAuthTag == null) {
        break missingId;
      }

      id = ViewIds.ly_btn_message;
      LinearLayout lyBtnMessage = ViewBindings.findChildViewById(rootView, id);
      if (lyBtnMessage == null) {
        break missingId;
      }

      id = ViewIds.recyclerView_medals;
      RecyclerView recyclerViewMedals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMedals == null) {
        break missingId;
      }

      id = ViewIds.tag_area;
      TextView tagArea = ViewBindings.findChildViewById(rootView, id);
      if (tagArea == null) {
        break missingId;
      }

      id = ViewIds.tag_gender_age;
      LinearLayout tagGenderAge = ViewBindings.findChildViewById(rootView, id);
      if (tagGenderAge == null) {
        break missingId;
      }

      id = ViewIds.tag_id;
      TextView tagId = ViewBindings.findChildViewById(rootView, id);
      if (tagId == null) {
        break missingId;
      }

      id = ViewIds.tag_school;
      TextView tagSchool = ViewBindings.findChildViewById(rootView, id);
      if (tagSchool == null) {
        break missingId;
      }

      id = ViewIds.tv_badge;
      AppCompatTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = ViewIds.tv_fan_club_text;
      TextView tvFanClubText = ViewBindings.findChildViewById(rootView, id);
      if (tvFanClubText == null) {
        break missingId;
      }

      id = ViewIds.tv_go_ta_room;
      AppCompatTextView tvGoTaRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTaRoom == null) {
        break missingId;
      }

      id = ViewIds.tv_medal_count_text;
      TextView tvMedalCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalCountText == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      RichTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_personal_center;
      AppCompatTextView tvPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalCenter == null) {
        break missingId;
      }

      id = ViewIds.txt_age;
      TextView txtAge = ViewBindings.findChildViewById(rootView, id);
      if (txtAge == null) {
        break missingId;
      }

      id = ViewIds.txt_fans_cnt;
      TextView txtFansCnt = ViewBindings.findChildViewById(rootView, id);
      if (txtFansCnt == null) {
        break missingId;
      }

      id = ViewIds.txt_follows_cnt;
      TextView txtFollowsCnt = ViewBindings.findChildViewById(rootView, id);
      if (txtFollowsCnt == null) {
        break missingId;
      }

      id = ViewIds.txt_sign;
      TextView txtSign = ViewBindings.findChildViewById(rootView, id);
      if (txtSign == null) {
        break missingId;
      }

      // Last lookup; getting past it means all forty-three IDs resolved to views of the declared
      // types.
      id = ViewIds.v_dismiss;
      View vDismiss = ViewBindings.findChildViewById(rootView, id);
      if (vDismiss == null) {
        break missingId;
      }

      // The root cast happens only now, so a tree whose top view is not a FrameLayout passes every
      // lookup yet throws ClassCastException here.
      return new UserCardBinding((FrameLayout) rootView, avatarView, badgeAdmin, btnFollow,
          btnGoTaRoom, btnManage, btnPersonalCenter, btnQuote, btnReport, btnSendGift, content,
          contentDecorationBg, contentDecorationFg, flFanClub, flMedal, imgGender, ivFanClubIcon,
          ivFlag, ivTagAdm, ivTagCertifiedHost, ivTagOfficial, ivTagSeller, ivTagStarHost,
          layoutNotSelfActions, layoutSelfActions, layoutUserCard, lyAuthTag, lyBtnMessage,
          recyclerViewMedals, tagArea, tagGenderAge, tagId, tagSchool, tvBadge, tvFanClubText,
          tvGoTaRoom, tvMedalCountText, tvNickname, tvPersonalCenter, txtAge, txtFansCnt,
          txtFollowsCnt, txtSign, vDismiss);
    }
    // Example: with avatar_view through fl_medal present but img_gender absent, the first fourteen
    // steps pass, the fifteenth breaks with id equal to ViewIds.img_gender, and getResourceName
    // yields a name of the form package:id/img_gender.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException even though nothing was dereferenced, so callers that
    // handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
