/*
 * Gives typed access to the fragment_live_ui layout. inflate builds the tree without attaching it,
 * optionally adds it to the parent, and calls bind. bind resolves each required ID under the root
 * in a fixed order; for IDs that point at included layouts it immediately builds the matching
 * nested binding from the found view. Only after every lookup succeeds does it call the
 * constructor, so callers get either a fully populated object or a NullPointerException naming the
 * first ID not found. The constructor and bind share one argument order, which differs from the
 * field order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.ChestEffectView;
import com.dormelor.app.widget.GiftFastSendComboAnimationView;
import com.dormelor.app.widget.GoldEffectView;
import com.dormelor.app.widget.LikesView;
import com.dormelor.app.widget.NavBarHolder;
import com.dormelor.app.widget.danmuku.DanmukuViewGroup;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for LayoutIds.fragment_live_ui with 39 required views. Each is either a direct view
 * reference or a nested binding built from an included layout. Every field is assigned once in the
 * constructor and is never null afterwards.
 */
public final class LiveUiBinding implements ViewBinding {
  /**
   * The same View object that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each nested-binding field holds the object built by passing the child view found under that ID
   * to the nested type's bind, not the view itself.
   */
  @NonNull
  public final DualLinearBinding shortTimeReach;

  /**
   * Space views carry no content, but the binding still requires them, so a layout without
   * space_375_310 makes bind throw.
   */
  @NonNull
  public final Space space375310;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final FrameRootBinding anchorSticker;

  @NonNull
  public final FollowerItemBinding pkAnchorInfo;

  @NonNull
  public final RecyclerView banner;

  @NonNull
  public final ChestEffectView chestEffectView;

  @NonNull
  public final AvatarProgressBinding backLastLiveRoom;

  /**
   * btnClose and ivPkResult are both AppCompatImageView, so only their argument position tells
   * them apart in the constructor.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView ivPkResult;

  @NonNull
  public final RecyclerTextBinding audienceInfo;

  @NonNull
  public final CountdownMuteBinding pkLinkedBar;

  @NonNull
  public final DrawPanelBinding pkInfoBar;

  @NonNull
  public final WebViewContainerBinding liveRoomWidget;

  @NonNull
  public final GiftFastSendComboAnimationView comboAnimationView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LiveRoomFanClubBinding anchorInfo;

  @NonNull
  public final DistributionPanelBinding distribution;

  @NonNull
  public final Space doubleVideoSpace;

  @NonNull
  public final ContentEnterBinding zaldavan;

  @NonNull
  public final EnterPromptBinding rankTop;

  @NonNull
  public final FragmentContainerView giftPanelContainer;

  @NonNull
  public final Space space11;

  @NonNull
  public final LikesView likesView;

  @NonNull
  public final GoldEffectView giftEffectView;

  @NonNull
  public final DanmukuViewGroup danmukuViewGroup;

  @NonNull
  public final MuteCountdownBinding pkBar;

  @NonNull
  public final ZaldavanTabBinding importantInfo;

  @NonNull
  public final LiveMessagesBinding messageView;

  @NonNull
  public final LiveUiInputBinding input;

  @NonNull
  public final LuckDrawBinding luckDraw;

  @NonNull
  public final NavBarHolder navBarHolder;

  @NonNull
  public final LuckyRoomCoinBinding fastGift;

  @NonNull
  public final SlotLayoutBinding giftTray;

  /**
   * The view under vap_anim_view must be an AnimView or a subclass of it, or the typed lookup in
   * bind fails.
   */
  @NonNull
  public final AnimView vapAnimView;

  @NonNull
  public final View giftPanelContainerMask;

  @NonNull
  public final PkAvatarViewBinding pkLinkedInfoBar;

  @NonNull
  public final LiveRoomBottomBarBinding toolBar;

  /**
   * Parameters follow the order in which bind looks the IDs up (anchorInfo, anchorSticker,
   * audienceInfo, …), not the field declaration order. Any new call must follow this parameter
   * list.
   */
  public LiveUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveRoomFanClubBinding anchorInfo, @NonNull FrameRootBinding anchorSticker,
      @NonNull RecyclerTextBinding audienceInfo, @NonNull AvatarProgressBinding backLastLiveRoom,
      @NonNull RecyclerView banner, @NonNull FrameLayout bannerContainer,
      @NonNull AppCompatImageView btnClose, @NonNull ChestEffectView chestEffectView,
      @NonNull GiftFastSendComboAnimationView comboAnimationView,
      @NonNull DanmukuViewGroup danmukuViewGroup, @NonNull DistributionPanelBinding distribution,
      @NonNull Space doubleVideoSpace, @NonNull LuckyRoomCoinBinding fastGift,
      @NonNull GoldEffectView giftEffectView, @NonNull FragmentContainerView giftPanelContainer,
      @NonNull View giftPanelContainerMask, @NonNull SlotLayoutBinding giftTray,
      @NonNull ZaldavanTabBinding importantInfo, @NonNull LiveUiInputBinding input,
      @NonNull AppCompatImageView ivPkResult, @NonNull LikesView likesView,
      @NonNull WebViewContainerBinding liveRoomWidget, @NonNull LuckDrawBinding luckDraw,
      @NonNull LiveMessagesBinding messageView, @NonNull NavBarHolder navBarHolder,
      @NonNull ContentEnterBinding zaldavan, @NonNull FollowerItemBinding pkAnchorInfo,
      @NonNull MuteCountdownBinding pkBar, @NonNull DrawPanelBinding pkInfoBar,
      @NonNull CountdownMuteBinding pkLinkedBar, @NonNull PkAvatarViewBinding pkLinkedInfoBar,
      @NonNull EnterPromptBinding rankTop, @NonNull DualLinearBinding shortTimeReach,
      @NonNull Space space11, @NonNull Space space375310, @NonNull SVGAImageView svgaView,
      @NonNull LiveRoomBottomBarBinding toolBar, @NonNull AnimView vapAnimView) {
    // Assignments run in field declaration order rather than parameter order; each is matched by
    // name, so the difference has no effect on the result.
    this.rootView = rootView;
    this.shortTimeReach = shortTimeReach;
    this.space375310 = space375310;
    this.svgaView = svgaView;
    this.anchorSticker = anchorSticker;
    this.pkAnchorInfo = pkAnchorInfo;
    this.banner = banner;
    this.chestEffectView = chestEffectView;
    this.backLastLiveRoom = backLastLiveRoom;
    this.btnClose = btnClose;
    this.ivPkResult = ivPkResult;
    this.audienceInfo = audienceInfo;
    this.pkLinkedBar = pkLinkedBar;
    this.pkInfoBar = pkInfoBar;
    this.liveRoomWidget = liveRoomWidget;
    this.comboAnimationView = comboAnimationView;
    this.bannerContainer = bannerContainer;
    this.anchorInfo = anchorInfo;
    this.distribution = distribution;
    this.doubleVideoSpace = doubleVideoSpace;
    this.zaldavan = zaldavan;
    this.rankTop = rankTop;
    this.giftPanelContainer = giftPanelContainer;
    this.space11 = space11;
    this.likesView = likesView;
    this.giftEffectView = giftEffectView;
    this.danmukuViewGroup = danmukuViewGroup;
    this.pkBar = pkBar;
    this.importantInfo = importantInfo;
    this.messageView = messageView;
    this.input = input;
    this.luckDraw = luckDraw;
    this.navBarHolder = navBarHolder;
    this.fastGift = fastGift;
    this.giftTray = giftTray;
    this.vapAnimView = vapAnimView;
    this.giftPanelContainerMask = giftPanelContainerMask;
    this.pkLinkedInfoBar = pkLinkedInfoBar;
    this.toolBar = toolBar;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View return type declared by
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the inflater can generate layout params from it, while attachToRoot
    // false keeps the inflater from adding the view and makes it return the inflated root itself.
    // Adding is done by hand below, so bind always receives that root and never the parent.
    View root = inflater.inflate(LayoutIds.fragment_live_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces an early return: each failed lookup breaks to the throw below
    // with id still holding the ID that was not found. There are 38 lookups, and the first null
    // ends the search. For example, with both btn_close and svga_view absent, only btn_close is
    // reported.
    missingId: {
      id = ViewIds.anchor_info;
      View anchorInfo = ViewBindings.findChildViewById(rootView, id);
      if (anchorInfo == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before later IDs are
      // checked, so whatever that nested bind does with its own views happens ahead of the
      // remaining lookups.
      LiveRoomFanClubBinding bindingAnchorInfo = LiveRoomFanClubBinding.bind(anchorInfo);

      id = ViewIds.anchor_sticker;
      View anchorSticker = ViewBindings.findChildViewById(rootView, id);
      if (anchorSticker == null) {
        break missingId;
      }
      FrameRootBinding bindingAnchorSticker = FrameRootBinding.bind(anchorSticker);

      id = ViewIds.audience_info;
      View audienceInfo = ViewBindings.findChildViewById(rootView, id);
      if (audienceInfo == null) {
        break missingId;
      }
      RecyclerTextBinding bindingAudienceInfo = RecyclerTextBinding.bind(audienceInfo);

      id = ViewIds.back_last_live_room;
      View backLastLiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (backLastLiveRoom == null) {
        break missingId;
      }
      AvatarProgressBinding bindingBackLastLiveRoom = AvatarProgressBinding.bind(backLastLiveRoom);

      id = ViewIds.banner;
      // findChildViewById is generic, so assigning its result to RecyclerView inserts a cast. A
      // view of another class registered under banner fails here with ClassCastException rather
      // than producing null and the missing-view message.
      RecyclerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = ViewIds.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.chest_effect_view;
      ChestEffectView chestEffectView = ViewBindings.findChildViewById(rootView, id);
      if (chestEffectView == null) {
        break missingId;
      }

      id = ViewIds.combo_animation_view;
      GiftFastSendComboAnimationView comboAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (comboAnimationView == null) {
        break missingId;
      }

      id = ViewIds.danmuku_view_group;
      DanmukuViewGroup danmukuViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (danmukuViewGroup == null) {
        break missingId;
      }

      id = ViewIds.distribution;
      // Fetched as plain View because only DistributionPanelBinding.bind consumes it; no type is
      // checked at this point.
      View distribution = ViewBindings.findChildViewById(rootView, id);
      if (distribution == null) {
        break missingId;
      }
      DistributionPanelBinding bindingDistribution = DistributionPanelBinding.bind(distribution);

      id = ViewIds.double_video_space;
      Space doubleVideoSpace = ViewBindings.findChildViewById(rootView, id);
      if (doubleVideoSpace == null) {
        break missingId;
      }

      id = ViewIds.fast_gift;
      View fastGift = ViewBindings.findChildViewById(rootView, id);
      if (fastGift == null) {
        break missingId;
      }
      LuckyRoomCoinBinding bindingFastGift = LuckyRoomCoinBinding.bind(fastGift);

      id = ViewIds.gift_effect_view;
      GoldEffectView giftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = ViewIds.gift_panel_container;
      FragmentContainerView giftPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelContainer == null) {
        break missingId;
      }

      id = ViewIds.gift_panel_container_mask;
      // The mask is the only direct view field kept as plain View, so any view class under
      // gift_panel_container_mask passes this lookup.
      View giftPanelContainerMask = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelContainerMask == null) {
        break missingId;
      }

      id = ViewIds.gift_tray;
      View giftTray = ViewBindings.findChildViewById(rootView, id);
      if (giftTray == null) {
        break missingId;
      }
      SlotLayoutBinding bindingGiftTray = SlotLayoutBinding.bind(giftTray);

      id = ViewIds.important_info;
      View importantInfo = ViewBindings.findChildViewById(rootView, id);
      if (importantInfo == null) {
        break missingId;
      }
      ZaldavanTabBinding bindingImportantInfo = ZaldavanTabBinding.bind(importantInfo);

      // The input ID resolves to a nested LiveUiInputBinding built from the found view.
      id = ViewIds.input;
      View input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      LiveUiInputBinding bindingInput = LiveUiInputBinding.bind(input);

      // ViewIds.ivPkResult must name the same ID the layout uses, or this lookup returns null and
      // bind throws.
      id = ViewIds.ivPkResult;
      AppCompatImageView ivPkResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPkResult == null) {
        break missingId;
      }

      id = ViewIds.likes_view;
      LikesView likesView = ViewBindings.findChildViewById(rootView, id);
      if (likesView == null) {
        break missingId;
      }

      id = ViewIds.live_room_widget;
      View liveRoomWidget = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomWidget == null) {
        break missingId;
      }
      WebViewContainerBinding bindingLiveRoomWidget = WebViewContainerBinding.bind(liveRoomWidget);

      id = ViewIds.luck_draw;
      View luckDraw = ViewBindings.findChildViewById(rootView, id);
      if (luckDraw == null) {
        break missingId;
      }
      LuckDrawBinding bindingLuckDraw = LuckDrawBinding.bind(luckDraw);

      id = ViewIds.message_view;
      View messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      LiveMessagesBinding bindingMessageView = LiveMessagesBinding.bind(messageView);

      id = ViewIds.nav_bar_holder;
      NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (navBarHolder == null) {
        break missingId;
      }

      // zaldavan is looked up between nav_bar_holder and pk_anchor_info. Moving it would change
      // which ID gets reported when several are missing, but not the result when all are present.
      id = ViewIds.zaldavan;
      View zaldavan = ViewBindings.findChildViewById(rootView, id);
      if (zaldavan == null) {
        break missingId;
      }
      ContentEnterBinding bindingZaldavan = ContentEnterBinding.bind(zaldavan);

      id = ViewIds.pk_anchor_info;
      View pkAnchorInfo = ViewBindings.findChildViewById(rootView, id);
      if (pkAnchorInfo == null) {
        break missingId;
      }
      FollowerItemBinding bindingPkAnchorInfo = FollowerItemBinding.bind(pkAnchorInfo);

      id = ViewIds.pk_bar;
      View pkBar = ViewBindings.findChildViewById(rootView, id);
      if (pkBar == null) {
        break missingId;
      }
      MuteCountdownBinding bindingPkBar = MuteCountdownBinding.bind(pkBar);

      id = ViewIds.pk_info_bar;
      View pkInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (pkInfoBar == null) {
        break missingId;
      }
      DrawPanelBinding bindingPkInfoBar = DrawPanelBinding.bind(pkInfoBar);

      id = ViewIds.pk_linked_bar;
      View pkLinkedBar = ViewBindings.findChildViewById(rootView, id);
      if (pkLinkedBar == null) {
        break missingId;
      }
      CountdownMuteBinding bindingPkLinkedBar = CountdownMuteBinding.bind(pkLinkedBar);

      id = ViewIds.pk_linked_info_bar;
      View pkLinkedInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (pkLinkedInfoBar == null) {
        break missingId;
      }
      PkAvatarViewBinding bindingPkLinkedInfoBar = PkAvatarViewBinding.bind(pkLinkedInfoBar);

      id = ViewIds.rank_top;
      View rankTop = ViewBindings.findChildViewById(rootView, id);
      if (rankTop == null) {
        break missingId;
      }
      EnterPromptBinding bindingRankTop = EnterPromptBinding.bind(rankTop);

      id = ViewIds.short_time_reach;
      View shortTimeReach = ViewBindings.findChildViewById(rootView, id);
      if (shortTimeReach == null) {
        break missingId;
      }
      DualLinearBinding bindingShortTimeReach = DualLinearBinding.bind(shortTimeReach);

      // space_1_1 and space_375_310 are both Space. The constructor call below must keep space11
      // before space375310 to match the parameter list, because swapping them compiles without
      // error.
      id = ViewIds.space_1_1;
      Space space11 = ViewBindings.findChildViewById(rootView, id);
      if (space11 == null) {
        break missingId;
      }

      id = ViewIds.space_375_310;
      Space space375310 = ViewBindings.findChildViewById(rootView, id);
      if (space375310 == null) {
        break missingId;
      }

      id = ViewIds.svga_view;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = ViewIds.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      LiveRoomBottomBarBinding bindingToolBar = LiveRoomBottomBarBinding.bind(toolBar);

      // vap_anim_view is the last lookup; passing this check means all 38 IDs were found.
      id = ViewIds.vap_anim_view;
      AnimView vapAnimView = ViewBindings.findChildViewById(rootView, id);
      if (vapAnimView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all 38 child lookups succeed, so a root of
      // another type throws ClassCastException rather than the missing-view NullPointerException.
      // Arguments follow the constructor's parameter order, with nested bindings passed in place
      // of the views they were built from.
      return new LiveUiBinding((ConstraintLayout) rootView, bindingAnchorInfo,
          bindingAnchorSticker, bindingAudienceInfo, bindingBackLastLiveRoom, banner,
          bannerContainer, btnClose, chestEffectView, comboAnimationView, danmukuViewGroup,
          bindingDistribution, doubleVideoSpace, bindingFastGift, giftEffectView,
          giftPanelContainer, giftPanelContainerMask, bindingGiftTray, bindingImportantInfo,
          bindingInput, ivPkResult, likesView, bindingLiveRoomWidget, bindingLuckDraw,
          bindingMessageView, navBarHolder, bindingZaldavan, bindingPkAnchorInfo, bindingPkBar,
          bindingPkInfoBar, bindingPkLinkedBar, bindingPkLinkedInfoBar, bindingRankTop,
          bindingShortTimeReach, space11, space375310, svgaView, bindingToolBar, vapAnimView);
    }
    // getResourceName converts the stored integer ID to its full resource name, which is then
    // concatenated into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
