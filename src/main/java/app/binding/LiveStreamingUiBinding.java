/*
 * Binds the fragment_live_streaming_ui layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up 41 required descendants by ID in one fixed order.
 * Twenty-one of them are roots of included sub-layouts and are wrapped at once by their own
 * binding classes' bind, while the other 20 are kept as views of the type requested. Everything
 * then goes through the constructor into public final fields. The first ID with no matching view
 * ends bind with an exception, so a binding is returned only when all 41 lookups succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.ChestEffectView;
import com.dormelor.app.widget.GiftFastSendComboAnimationView;
import com.dormelor.app.widget.GoldEffectView;
import com.dormelor.app.widget.LikesView;
import com.dormelor.app.widget.danmuku.DanmukuViewGroup;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveStreamingUiBinding implements ViewBinding {
  /**
   * Layout root. bind casts the view it receives to ConstraintLayout, so a layout whose root is
   * any other type fails with ClassCastException once every child has been found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the result of LiveUserItemBinding.bind on the anchor_info view, not the view itself. The
   * included layout's children are reached through this object, and its root through its own
   * getRoot.
   */
  @NonNull
  public final LiveUserItemBinding anchorInfo;

  @NonNull
  public final LinearLayout anchorMuted;

  @NonNull
  public final FrameRootBinding anchorSticker;

  @NonNull
  public final FrameLayout anchorStickerDelete;

  /**
   * Held as a plain View because bind requests no subclass for anchor_sticker_mask;
   * gift_panel_container_mask is kept the same way.
   */
  @NonNull
  public final View anchorStickerMask;

  /**
   * A nested binding like anchorInfo, built from the audience_info view by
   * RecyclerTextBinding.bind.
   */
  @NonNull
  public final RecyclerTextBinding audienceInfo;

  @NonNull
  public final LinkPanelBinding audioLink;

  @NonNull
  public final RecyclerView banner;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Filled from the btn_unmute view; inside bind the local is called btnUnmute, so trace this view
   * by its ID rather than by the field name.
   */
  @NonNull
  public final AppCompatTextView unmuteButton;

  @NonNull
  public final ChestEffectView chestEffectView;

  @NonNull
  public final GiftFastSendComboAnimationView comboAnimationView;

  @NonNull
  public final DanmukuViewGroup danmukuViewGroup;

  @NonNull
  public final DistributionPanelBinding distribution;

  @NonNull
  public final Space doubleVideoSpace;

  @NonNull
  public final LuckyRoomCoinBinding fastGift;

  @NonNull
  public final GoldEffectView giftEffectView;

  /**
   * Only the container view is bound here; whatever it later hosts is not reachable through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView giftPanelContainer;

  @NonNull
  public final View giftPanelContainerMask;

  @NonNull
  public final SlotLayoutBinding giftTray;

  @NonNull
  public final ZaldavanTabBinding importantInfo;

  /**
   * Found under ivPkResult, the one camel-case ID among the 41 this layout uses; the field name
   * drops the iv prefix.
   */
  @NonNull
  public final AppCompatImageView pkResult;

  @NonNull
  public final LivePauseResumeBinding layoutStreamingPaused;

  @NonNull
  public final LikesView likesView;

  @NonNull
  public final WebViewContainerBinding liveRoomWidget;

  @NonNull
  public final LuckDrawBinding luckDraw;

  @NonNull
  public final LiveMessagesBinding messageView;

  /**
   * Built by ContentEnterBinding.bind from the view with ID zaldavan; field and ID share that
   * name.
   */
  @NonNull
  public final ContentEnterBinding zaldavan;

  @NonNull
  public final UserFollowBinding pkAnchorInfo;

  @NonNull
  public final MuteCountdownBinding pkBar;

  @NonNull
  public final DrawPanelBinding pkInfoBar;

  @NonNull
  public final CountdownMuteBinding pkLinkedBar;

  @NonNull
  public final PkAvatarViewBinding pkLinkedInfoBar;

  @NonNull
  public final EnterPromptBinding rankTop;

  @NonNull
  public final DualLinearBinding shortTimeReach;

  /**
   * space11 and space375310 are the Space views under space_1_1 and space_375_310, named from the
   * IDs with the underscores removed; doubleVideoSpace is the third Space in this binding.
   */
  @NonNull
  public final Space space11;

  @NonNull
  public final Space space375310;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final AudioRoomControlsBinding toolBar;

  /**
   * Bound from vap_anim_view, the last ID bind checks, so its absence is reported only after all
   * 40 earlier lookups have succeeded.
   */
  @NonNull
  public final AnimView vapAnimView;

  /**
   * Stores each argument into its field with no checks of its own. bind, which calls this only
   * after all lookups succeed, is what makes every field non-null. Several parameters share a type
   * (three Space, two FrameLayout, two AppCompatImageView, two plain View), so arguments swapped
   * in bind's call would still compile; keep that call's order in step with this list.
   */
  public LiveStreamingUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveUserItemBinding anchorInfo, @NonNull LinearLayout anchorMuted,
      @NonNull FrameRootBinding anchorSticker,
      @NonNull FrameLayout anchorStickerDelete, @NonNull View anchorStickerMask,
      @NonNull RecyclerTextBinding audienceInfo, @NonNull LinkPanelBinding audioLink,
      @NonNull RecyclerView banner, @NonNull FrameLayout bannerContainer,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView unmuteButton,
      @NonNull ChestEffectView chestEffectView,
      @NonNull GiftFastSendComboAnimationView comboAnimationView,
      @NonNull DanmukuViewGroup danmukuViewGroup, @NonNull DistributionPanelBinding distribution,
      @NonNull Space doubleVideoSpace, @NonNull LuckyRoomCoinBinding fastGift,
      @NonNull GoldEffectView giftEffectView, @NonNull FragmentContainerView giftPanelContainer,
      @NonNull View giftPanelContainerMask, @NonNull SlotLayoutBinding giftTray,
      @NonNull ZaldavanTabBinding importantInfo, @NonNull AppCompatImageView pkResult,
      @NonNull LivePauseResumeBinding layoutStreamingPaused, @NonNull LikesView likesView,
      @NonNull WebViewContainerBinding liveRoomWidget, @NonNull LuckDrawBinding luckDraw,
      @NonNull LiveMessagesBinding messageView, @NonNull ContentEnterBinding zaldavan,
      @NonNull UserFollowBinding pkAnchorInfo, @NonNull MuteCountdownBinding pkBar,
      @NonNull DrawPanelBinding pkInfoBar, @NonNull CountdownMuteBinding pkLinkedBar,
      @NonNull PkAvatarViewBinding pkLinkedInfoBar, @NonNull EnterPromptBinding rankTop,
      @NonNull DualLinearBinding shortTimeReach, @NonNull Space space11,
      @NonNull Space space375310, @NonNull SVGAImageView svgaView,
      @NonNull AudioRoomControlsBinding toolBar, @NonNull AnimView vapAnimView) {
    this.rootView = rootView;
    this.anchorInfo = anchorInfo;
    this.anchorMuted = anchorMuted;
    this.anchorSticker = anchorSticker;
    this.anchorStickerDelete = anchorStickerDelete;
    this.anchorStickerMask = anchorStickerMask;
    this.audienceInfo = audienceInfo;
    this.audioLink = audioLink;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.closeButton = closeButton;
    this.unmuteButton = unmuteButton;
    this.chestEffectView = chestEffectView;
    this.comboAnimationView = comboAnimationView;
    this.danmukuViewGroup = danmukuViewGroup;
    this.distribution = distribution;
    this.doubleVideoSpace = doubleVideoSpace;
    this.fastGift = fastGift;
    this.giftEffectView = giftEffectView;
    this.giftPanelContainer = giftPanelContainer;
    this.giftPanelContainerMask = giftPanelContainerMask;
    this.giftTray = giftTray;
    this.importantInfo = importantInfo;
    this.pkResult = pkResult;
    this.layoutStreamingPaused = layoutStreamingPaused;
    this.likesView = likesView;
    this.liveRoomWidget = liveRoomWidget;
    this.luckDraw = luckDraw;
    this.messageView = messageView;
    this.zaldavan = zaldavan;
    this.pkAnchorInfo = pkAnchorInfo;
    this.pkBar = pkBar;
    this.pkInfoBar = pkInfoBar;
    this.pkLinkedBar = pkLinkedBar;
    this.pkLinkedInfoBar = pkLinkedInfoBar;
    this.rankTop = rankTop;
    this.shortTimeReach = shortTimeReach;
    this.space11 = space11;
    this.space375310 = space375310;
    this.svgaView = svgaView;
    this.toolBar = toolBar;
    this.vapAnimView = vapAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamingUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent by hand, so bind receives the new root
    // rather than the parent. parent still provides layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_live_streaming_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamingUiBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path below. id is
    // assigned before each lookup, so at the break it names the missing view.
    missingId: {
      id = ViewIds.anchor_info;
      // Looked up as a plain View because this is the root of an included layout; the typed
      // wrapper is made on the line after the null check.
      View anchorInfo = ViewBindings.findChildViewById(rootView, id);
      if (anchorInfo == null) {
        break missingId;
      }
      // A nested bind runs as soon as its root is found, so whatever it does with that view
      // happens before any later ID in this method is looked up.
      LiveUserItemBinding binding_anchorInfo = LiveUserItemBinding.bind(anchorInfo);

      id = ViewIds.anchor_muted;
      LinearLayout anchorMuted = ViewBindings.findChildViewById(rootView, id);
      if (anchorMuted == null) {
        break missingId;
      }

      id = ViewIds.anchor_sticker;
      View anchorSticker = ViewBindings.findChildViewById(rootView, id);
      if (anchorSticker == null) {
        break missingId;
      }
      // Same pattern as anchor_info: only the sticker's root is checked here, and
      // FrameRootBinding.bind receives that root.
      FrameRootBinding binding_anchorSticker = FrameRootBinding.bind(anchorSticker);

      id = ViewIds.anchor_sticker_delete;
      FrameLayout anchorStickerDelete = ViewBindings.findChildViewById(rootView, id);
      if (anchorStickerDelete == null) {
        break missingId;
      }

      id = ViewIds.anchor_sticker_mask;
      View anchorStickerMask = ViewBindings.findChildViewById(rootView, id);
      if (anchorStickerMask == null) {
        break missingId;
      }

      id = ViewIds.audience_info;
      View audienceInfo = ViewBindings.findChildViewById(rootView, id);
      if (audienceInfo == null) {
        break missingId;
      }
      RecyclerTextBinding binding_audienceInfo = RecyclerTextBinding.bind(audienceInfo);

      id = ViewIds.audio_link;
      View audioLink = ViewBindings.findChildViewById(rootView, id);
      if (audioLink == null) {
        break missingId;
      }
      LinkPanelBinding binding_audioLink = LinkPanelBinding.bind(audioLink);

      id = ViewIds.banner;
      RecyclerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Like every ID here, this is searched from rootView, not from inside banner.
      // ViewBindings.findChildViewById looks only through rootView's descendants, so the root's
      // own ID never matches.
      id = ViewIds.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = ViewIds.btn_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Stored through the constructor's twelfth parameter, which fills the unmuteButton field.
      id = ViewIds.btn_unmute;
      AppCompatTextView btnUnmute = ViewBindings.findChildViewById(rootView, id);
      if (btnUnmute == null) {
        break missingId;
      }

      id = ViewIds.chest_effect_view;
      ChestEffectView chestEffectView = ViewBindings.findChildViewById(rootView, id);
      if (chestEffectView == null) {
        break missingId;
      }

      id = ViewIds.combo_animation_view;
      // findChildViewById is generic, so the declared local type decides the view class. A view of
      // another class under this ID fails with ClassCastException at this assignment, not with the
      // missing-view exception.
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
      View distribution = ViewBindings.findChildViewById(rootView, id);
      if (distribution == null) {
        break missingId;
      }
      DistributionPanelBinding binding_distribution = DistributionPanelBinding.bind(distribution);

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
      LuckyRoomCoinBinding binding_fastGift = LuckyRoomCoinBinding.bind(fastGift);

      id = ViewIds.gift_effect_view;
      GoldEffectView giftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = ViewIds.gift_panel_container;
      // A missing container breaks out here even though the mask on the next lookup may exist;
      // each ID is required on its own.
      FragmentContainerView giftPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelContainer == null) {
        break missingId;
      }

      id = ViewIds.gift_panel_container_mask;
      View giftPanelContainerMask = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelContainerMask == null) {
        break missingId;
      }

      id = ViewIds.gift_tray;
      View giftTray = ViewBindings.findChildViewById(rootView, id);
      if (giftTray == null) {
        break missingId;
      }
      // The giftTray field's type, SlotLayoutBinding, comes from this call, not from the class of
      // the view found under gift_tray.
      SlotLayoutBinding binding_giftTray = SlotLayoutBinding.bind(giftTray);

      id = ViewIds.important_info;
      View importantInfo = ViewBindings.findChildViewById(rootView, id);
      if (importantInfo == null) {
        break missingId;
      }
      ZaldavanTabBinding binding_importantInfo = ZaldavanTabBinding.bind(importantInfo);

      // Unlike the snake_case IDs around it, this lookup uses ivPkResult, and the result goes into
      // the pkResult field.
      id = ViewIds.ivPkResult;
      AppCompatImageView pkResult = ViewBindings.findChildViewById(rootView, id);
      if (pkResult == null) {
        break missingId;
      }

      id = ViewIds.layout_streaming_paused;
      View layoutStreamingPaused = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreamingPaused == null) {
        break missingId;
      }
      // The paused-layout root found above is wrapped at once; later lookups run only if it was
      // present.
      LivePauseResumeBinding binding_layoutStreamingPaused = LivePauseResumeBinding.bind(layoutStreamingPaused);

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
      WebViewContainerBinding binding_liveRoomWidget = WebViewContainerBinding.bind(liveRoomWidget);

      id = ViewIds.luck_draw;
      View luckDraw = ViewBindings.findChildViewById(rootView, id);
      if (luckDraw == null) {
        break missingId;
      }
      LuckDrawBinding binding_luckDraw = LuckDrawBinding.bind(luckDraw);

      id = ViewIds.message_view;
      View messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      LiveMessagesBinding binding_messageView = LiveMessagesBinding.bind(messageView);

      // zaldavan is both the ID and the local name, and its view is wrapped by ContentEnterBinding
      // on the line after the null check.
      id = ViewIds.zaldavan;
      View zaldavan = ViewBindings.findChildViewById(rootView, id);
      if (zaldavan == null) {
        break missingId;
      }
      ContentEnterBinding binding_zaldavan = ContentEnterBinding.bind(zaldavan);

      id = ViewIds.pk_anchor_info;
      View pkAnchorInfo = ViewBindings.findChildViewById(rootView, id);
      if (pkAnchorInfo == null) {
        break missingId;
      }
      UserFollowBinding binding_pkAnchorInfo = UserFollowBinding.bind(pkAnchorInfo);

      // The four pk_ lookups that follow each wrap their root in a different binding class:
      // MuteCountdownBinding, DrawPanelBinding, CountdownMuteBinding and PkAvatarViewBinding.
      id = ViewIds.pk_bar;
      View pkBar = ViewBindings.findChildViewById(rootView, id);
      if (pkBar == null) {
        break missingId;
      }
      MuteCountdownBinding binding_pkBar = MuteCountdownBinding.bind(pkBar);

      id = ViewIds.pk_info_bar;
      View pkInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (pkInfoBar == null) {
        break missingId;
      }
      DrawPanelBinding binding_pkInfoBar = DrawPanelBinding.bind(pkInfoBar);

      id = ViewIds.pk_linked_bar;
      View pkLinkedBar = ViewBindings.findChildViewById(rootView, id);
      if (pkLinkedBar == null) {
        break missingId;
      }
      CountdownMuteBinding binding_pkLinkedBar = CountdownMuteBinding.bind(pkLinkedBar);

      id = ViewIds.pk_linked_info_bar;
      View pkLinkedInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (pkLinkedInfoBar == null) {
        break missingId;
      }
      PkAvatarViewBinding binding_pkLinkedInfoBar = PkAvatarViewBinding.bind(pkLinkedInfoBar);

      id = ViewIds.rank_top;
      View rankTop = ViewBindings.findChildViewById(rootView, id);
      if (rankTop == null) {
        break missingId;
      }
      EnterPromptBinding binding_rankTop = EnterPromptBinding.bind(rankTop);

      id = ViewIds.short_time_reach;
      View shortTimeReach = ViewBindings.findChildViewById(rootView, id);
      if (shortTimeReach == null) {
        break missingId;
      }
      DualLinearBinding binding_shortTimeReach = DualLinearBinding.bind(shortTimeReach);

      // Both Space views are required like any other; a layout without space_1_1 ends bind here
      // even though Space draws nothing.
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
      // The last nested binding made; only vap_anim_view is checked after it.
      AudioRoomControlsBinding binding_toolBar = AudioRoomControlsBinding.bind(toolBar);

      id = ViewIds.vap_anim_view;
      AnimView vapAnimView = ViewBindings.findChildViewById(rootView, id);
      if (vapAnimView == null) {
        break missingId;
      }

      // Passes the root and all 41 results in the constructor's parameter order. Each included
      // layout goes in as its binding_ local, each plain view as found, and btnUnmute fills
      // unmuteButton.
      return new LiveStreamingUiBinding((ConstraintLayout) rootView, binding_anchorInfo,
          anchorMuted, binding_anchorSticker, anchorStickerDelete, anchorStickerMask,
          binding_audienceInfo, binding_audioLink, banner, bannerContainer, closeButton, btnUnmute,
          chestEffectView, comboAnimationView, danmukuViewGroup, binding_distribution,
          doubleVideoSpace, binding_fastGift, giftEffectView, giftPanelContainer,
          giftPanelContainerMask, binding_giftTray, binding_importantInfo, pkResult,
          binding_layoutStreamingPaused, likesView, binding_liveRoomWidget, binding_luckDraw,
          binding_messageView, binding_zaldavan, binding_pkAnchorInfo, binding_pkBar,
          binding_pkInfoBar, binding_pkLinkedBar, binding_pkLinkedInfoBar, binding_rankTop,
          binding_shortTimeReach, space11, space375310, svgaView, binding_toolBar, vapAnimView);
    }
    // id still holds the last ID tried, which is the missing one. If svga_view were absent after
    // 38 successful lookups, for example, the message would end with that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
