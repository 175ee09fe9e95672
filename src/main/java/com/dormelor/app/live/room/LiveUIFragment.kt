/*
 * Draws and drives the controls shown over a live room's stream: the toolbar, chat list, gift
 * tray, gift panel, input bar, PK bars and room dialogs. onViewCreated first calls prepareUi,
 * which builds the controllers and starts the view-scoped collectors. It then adds click handlers,
 * scheme handlers, observers of the room and room status, and push-message subscriptions.
 * Room-status changes move LiveUILayout between the normal, PK and PK-linked modes. The gift panel
 * and the input are the two panels that collapsePanels closes, and back presses, touches and most
 * actions call it. Paid chat messages and audio-link invites and applies each show a dialog before
 * anything is sent.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.dormelor.app.live.room

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.TransitionManager
import app.fanclub.FanClubViewModel
import coil.load
import com.dormelor.app.R
import app.base.BindingActivity
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.SchemeProxy
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.core.zaldavan.FlyTextZaldavanData
import com.dormelor.app.data.model.AnchorStickerData
import com.dormelor.app.data.model.AnchorStickerNotify
import com.dormelor.app.data.model.AudioLinkConfirmNotify
import com.dormelor.app.data.model.AudioLinkSummaryNotify
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.GameWinningNotify
import androidx.fragment.app.Fragment
import com.dormelor.app.data.model.NotifyRankTopUpdate
import com.dormelor.app.data.model.PayResultData
import com.dormelor.app.data.model.RoomFollowNotify
import com.dormelor.app.data.model.RoomIntroductionNotify
import com.dormelor.app.data.model.RoomLikeNotify
import com.dormelor.app.data.model.RoomPKStatusNotify
import com.dormelor.app.data.model.RoomUserLvUpNotify
import com.dormelor.app.data.model.SendGiftNotify
import com.dormelor.app.data.model.SystemMessageNotify
import androidx.lifecycle.ViewModelStore
import com.dormelor.app.data.model.UserFansActiveNotify
import com.dormelor.app.data.model.UserFansLevelUpNotify
import com.dormelor.app.data.model.UserJoinFansclubNotify
import com.dormelor.app.data.model.UserPlayingGameNotify
import com.dormelor.app.live.common.FragmentPkResult
import com.dormelor.app.live.common.PkAudienceFragment
import com.dormelor.app.live.room.audiolink.AudioLinkViewerBSF
import com.dormelor.app.live.room.audiolink.AudioViewerMenuDialog
import com.dormelor.app.live.room.giftpanel.GiftPanelFragment
import com.dormelor.app.live.room.morelive.MoreLiveFragmentDialog
import com.dormelor.app.messager.FragmentMessagerBottomSheet
import com.dormelor.app.minigame.MiniGameListFragment
import com.dormelor.app.live.common.LiveRoomFansClubWebFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import com.squareup.moshi.adapter
import com.bytedance.im.core.api.interfaces.BIMConversationListListener
import com.bytedance.im.core.api.model.BIMConversation
import androidx.lifecycle.viewmodel.CreationExtras
import common.ThrottledMerger
import app.common.addLifecycleObserver
import app.common.isTrue
import app.binding.LiveUiBinding
import app.notify.dpToPx
import app.live.gifttray.GiftTrayViewController
import app.im2.ImManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.live.vm.LiveCommonViewModel
import app.data.stream.MessageIds
import app.data.stream.MessageStream
import app.live.redpacket.AnchorRedPacketViewModel
import app.gift.AnchorInfoController
import app.gift.AnchorStickerOverlay
import app.gift.AudienceViewHolder
import app.gift.BannerViewController
import app.gift.ValueChangeTracker
import app.gift.LuckyScoreViewHolder
import app.gift.AnimationViewsController
import app.gift.AudioLinkViewModel
import app.gift.ImportantInfoViewController
import app.gift.InputViewController
import app.gift.LikesViewController
import app.gift.LuckDrawViewController
import gift.GiftPanelFragmentViewModel
import gift.ChatViewModel
import gift.LiveFragmentsViewModel
import app.live.chat.FastGiftViewController
import app.live.chat.MessageTipPresenter
import app.live.chat.ZaldavanViewController
import app.live.chat.PkAnchorItem
import app.live.chat.PkPanelPresenter
import app.live.chat.LivePkLinkedUiViewController
import app.live.chat.RankTopViewController
import app.live.chat.ShortTimeReachViewController
import app.binding.PayConfirmDialogBinding
import app.core.FirstRechargeStore
import app.core.PermissionRationale
import app.core.PermissionType
import app.core.PermissionFlags
import app.core.UriFilter
import app.core.withFlags
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.live.chat.RoomMessageFactory
import com.dormelor.app.core.AssetManager
import com.dormelor.app.data.model.GiftComboFinishNotify
import com.dormelor.app.data.model.GlobalUserLuckDrawNotify
import app.live.chat.MessageViewController
import com.dormelor.app.data.model.JoinRoomNotify
import com.dormelor.app.data.model.RoomChatNotify
import com.dormelor.app.data.model.RoomChatStickerNotify
import com.dormelor.app.data.model.User
import app.common.Logger2
import kotlinx.coroutines.flow.FlowCollector
import app.prefs.FeatureFlags
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog
import kotlin.coroutines.Continuation
import app.binding.AudioLinkInviteBinding
import app.binding.SimpleDialogBinding
import app.common.safeApiCall
import app.common.ClientHolder
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.AudioLinkInviteNotify
import com.dormelor.app.data.model.AudioLinkUserAcceptReq
import com.dormelor.app.data.model.RoomIdReq
import kotlinx.coroutines.flow.filterIsInstance
import com.dormelor.app.data.model.Resp
import app.ui.sheet.BaseBottomSheetDialog
import com.dormelor.app.data.model.ResponseUtils

/**
 * Fragment bound to LiveUiBinding. userCardViewModel belongs to the parent fragment, and every
 * other view model here belongs to the host activity, so those instances are shared with the other
 * fragments that use them.
 */
class LiveUIFragment : BindingFragment<LiveUiBinding>() {
    /**
     * The last room item the room observer handled. Comparing its roomId with the next item
     * separates a refresh of the same room, which only rebinds and may toast about manager rights,
     * from a switch to another room, which resets everything. It is null until the first room
     * arrives, and until then onRoomTouched does nothing.
     */
    internal var currentFeed: FeedItem? = null
    /**
     * Fade-in started by onResume. It is kept so that the next onResume can cancel it before
     * starting another one on the same root.
     */
    private var rootAnimator: ViewPropertyAnimator? = null

    /**
     * Holds the layout mode and which panel is open. The fragment asks it before it opens or
     * closes the gift panel or the input.
     */
    private val layoutController by lazy { LiveUILayout(binding) }
    internal val liveViewModel: LiveCommonViewModel by activityViewModels()
    internal val roomUiViewModel: ChatViewModel by activityViewModels()
    /**
     * Belongs to the parent fragment, not the activity, so user cards and mini-game requests go
     * through the parent's instance.
     */
    internal val userCardViewModel: LiveFragmentsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val giftEventViewModel: GiftPanelFragmentViewModel by activityViewModels()
    internal val rechargeViewModel: RechargeFragmentViewModel by activityViewModels()
    internal val roomActivityViewModel: AnchorRedPacketViewModel by activityViewModels()
    internal val anchorSticker by lazy { AnchorStickerOverlay(binding.anchorSticker) }
    /**
     * addLifecycleObserver hands back the controller it registers, as the later use at
     * distribution shows. Each lazy block built this way therefore yields the controller itself,
     * and the controller is registered on first access.
     */
    internal val shortTimeReach by lazy {
        lifecycle.addLifecycleObserver(
            ShortTimeReachViewController(
                binding.shortTimeReach,
                binding.liveRoomWidget,
                liveViewModel,
                roomActivityViewModel
            )
        )
    }
    /**
     * Built lazily because it needs binding and requireContext. Unlike the widgets that register
     * themselves inside their lazy block, prepareUi registers this one as a lifecycle observer.
     */
    internal val pkController by lazy {
        PkPanelPresenter(
            liveViewModel,
            binding.ivPkResult,
            PkAnchorItem(binding.pkAnchorInfo).apply {
                // The item's action button jumps to that anchor's room, while a tap on the item
                // opens the user card instead.
                setOnActionClickListener { openRoomOf(it.user) }
                setOnItemClickListener { userCardViewModel.openUser(it.user) }
            },
            binding.pkBar,
            binding.pkInfoBar,
            requireContext()
        )
    }
    internal val pkLinkedController by lazy {
        LivePkLinkedUiViewController(liveViewModel, binding.pkLinkedBar, binding.pkLinkedInfoBar, this)
    }
    internal val fastGiftViewModel: AudioLinkViewModel by activityViewModels()
    /**
     * Plays quick gifts. After each send, the callback flies the gift icon from its current place
     * on screen to the gift tray.
     */
    internal val fastGift by lazy {
        val viewBinding = binding
        val controller = FastGiftViewController(
            this,
            binding.fastGift,
            liveViewModel,
            giftEventViewModel,
            rechargeViewModel,
            fastGiftViewModel
        )
        lifecycle.addLifecycleObserver(controller)
        controller.setOnSend {
            val ivGift = viewBinding.fastGift.ivGift
            // getLocationOnScreen fills the array with the icon's top-left x and y.
            // playFastGiftAnimation works out the end point itself.
            val location = IntArray(2)
            ivGift.getLocationOnScreen(location)
            playFastGiftAnimation(location, ivGift.drawable)
        }
        controller
    }
    /**
     * Plays full-screen effects on the SVGA and VAP views. onViewCreated sets which tags it
     * ignores, and JoinRoomCollector queues entrance effects with the tag "join".
     */
    internal val effectAnim by lazy {
        lifecycle.addLifecycleObserver(AnimationViewsController(binding.svgaView, binding.vapAnimView))
    }
    private val anchorFollowViewModel: FanClubViewModel by activityViewModels()
    internal val anchorInfo by lazy {
        lifecycle.addLifecycleObserver(AnchorInfoController(binding.anchorInfo, anchorFollowViewModel))
    }
    private val audience by lazy { lifecycle.addLifecycleObserver(AudienceViewHolder(binding.audienceInfo)) }
    internal val importantInfo by lazy { lifecycle.addLifecycleObserver(ImportantInfoViewController(binding.importantInfo)) }
    /**
     * Queue of gift notifications. A click on an item runs onGiftNotifyShown, which starts the
     * luck-draw flight and shows the "+count" text. A long click opens the sender's card.
     * onCountChange is left empty.
     */
    private val giftTray by lazy {
        lifecycle.addLifecycleObserver(GiftTrayViewController(this, binding.giftTray, object : GiftTrayViewController.Listener {
            override fun onUserClick(user: User) = userCardViewModel.openUser(user)
            override fun onCountChange(count: Int) {}
            override fun onGiftClick(view: View, notify: SendGiftNotify) = onGiftNotifyShown(view, notify)
            override fun onGiftLongClick(view: View, notify: SendGiftNotify) = userCardViewModel.openUser(notify.user)
        }))
    }
    internal val distribution by lazy {
        // The rank entry opens the hourly rank with argument 0. The coin entry opens gift
        // statistics, except in a test room, where it only shows a toast. The more entry opens the
        // more-live dialog.
        val controller = lifecycle.addLifecycleObserver(LuckyScoreViewHolder(binding.distribution, false))
        controller.setRankListener { liveViewModel.openLiveHourRank(0) }
        controller.setCoinListener {
            if (liveViewModel.room.value?.forTest == true) {
                showToastRes(R.string.toast_test_room_score_click)
            } else {
                roomUiViewModel.showGiftStatistics()
            }
        }
        controller.setMoreListener {
            MoreLiveFragmentDialog.newInstance().show(childFragmentManager, "MoreLiveFragmentDialog")
        }
        controller
    }
    private val banner by lazy {
        BannerViewController(binding.banner, this).apply {
            // Each banner's linkUrl is parsed into a Uri and handed to SchemeProxy.
            setClickListener { SchemeProxy.openUri(requireContext(), Uri.parse(it.linkUrl)) }
        }
    }
    internal val messages by lazy {
        // The callback's isPanelOpen is a getter, so the list reads the current panel state at
        // each use. A tap on a name starts a mention, and a tap on an avatar opens the user card.
        val controller = MessageTipPresenter(binding.messageView)
        controller.dispatchState(object : MessageViewController.UserActionCallback {
            override fun onUserClick(user: User) = onUserMention(user)
            override fun onUserAvatarClick(user: User) = userCardViewModel.openUser(user)
            override val isPanelOpen: Boolean get() = isPanelShowing()
        })
        lifecycle.addLifecycleObserver(controller)
    }
    internal val input by lazy {
        // The cast makes a BindingActivity host a precondition. Any other host throws
        // ClassCastException the first time input is read.
        lifecycle.addLifecycleObserver(
            InputViewController(requireActivity() as BindingActivity<*>, binding.input)
        )
    }
    private val likes by lazy { LikesViewController(binding.likesView, this) }
    /**
     * Takes showGiftPanel as a callback, so the draw widget can open the gift panel. Its listener
     * is a UserActionListener bound to this fragment.
     */
    internal val luckDraw by lazy { LuckDrawViewController(binding.luckDraw, this, ::showGiftPanel).apply { listener = UserActionListener(this@LiveUIFragment) } }
    internal val rankTop by lazy {
        val controller = RankTopViewController(binding.rankTop)
        // Each update hands over the rank-top item, and the listener jumps to that user's room.
        controller.setUpdateListener { data ->
            openRoomOf(data.user)
        }
        lifecycle.addLifecycleObserver(controller)
    }
    internal val zaldavan by lazy { lifecycle.addLifecycleObserver(ZaldavanViewController(binding.zaldavan)) }
    /**
     * Set up as a property initializer, so the launcher exists before the fragment is created, as
     * the Activity Result API expects. When any of the requested permissions comes back denied, a
     * rationale for the audio-link permission is shown.
     */
    internal val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.any { !it }) {
                PermissionRationale.showPermissionRationale(requireContext(), PermissionType.Live_AUDIO_LINK)
            }
        }
    /**
     * Hands the pay activity's result to rechargeViewModel. onViewCreated reads this property once
     * so that the launcher is registered there, before any pay flow asks for it.
     */
    internal val payLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            val resultCode = result.resultCode
            // Only RESULT_OK and RESULT_CANCELED are reported. Any other result code is ignored.
            if (resultCode == Activity.RESULT_OK) {
                val tradeNo = data?.getStringExtra("tradeNo")
                val outTradeNo = data?.getStringExtra("outTradeNo")
                val tradeToken = data?.getStringExtra("tradeToken")
                val status = data?.getStringExtra("status")
                Logger2.d(
                    "LiveUIFragment",
                    "activity returned data tradeNo: $tradeNo, outTradeNo: $outTradeNo, hasTradeToken: ${tradeToken != null}, status: $status"
                )
                // Uses outTradeNo and falls back to tradeNo when outTradeNo is empty. For example,
                // outTradeNo "" with tradeNo "T1" gives "T1", while a null outTradeNo stays null.
                val orderNo = outTradeNo?.ifEmpty { tradeNo }
                rechargeViewModel.onPayResult(PayResultData(orderNo, tradeToken, status))
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                val tradeNo = data?.getStringExtra("tradeNo")
                Logger2.d("LiveUIFragment", "activity canceled returned data tradeNo: $tradeNo")
                // A cancel is still reported, with only the trade number and no token or status,
                // so the view model hears about cancelled payments too.
                rechargeViewModel.onPayResult(PayResultData(tradeNo, null, null))
            }
        }
    }
    /**
     * Only the unread total matters here: a total above 0 shows the message button's dot, and 0
     * hides it. onResume adds the listener and onPause removes it, so the dot only changes while
     * the fragment is resumed.
     */
    private val conversationListener = object : BIMConversationListListener {
        override fun onNewConversation(conversationList: List<BIMConversation>) {}
        override fun onConversationChanged(conversationList: List<BIMConversation>) {}
        override fun onConversationDelete(conversationList: List<BIMConversation>) {}
        override fun onConversationRead(conversationId: String, readTime: Long) {}
        override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Int) {
            binding.toolBar.messageButtonIndicator.visibility = if (totalUnreadCount > 0) View.VISIBLE else View.INVISIBLE
        }
    }
    /**
     * One entry for each subscribeMessage call. onDestroyView unsubscribes every entry.
     */
    private val subscriptions: MutableList<MessageStream.Subscription> = ArrayList()

    // Batches likes of the same room within one second
    internal val likeMerger by lazy {
        // The merge rule sums two pairs for the same room, so ("r", 1) followed by ("r", 1)
        // becomes ("r", 2). A pair for a different room returns null instead of a merge. Merged
        // pairs go to collectLikes, and the merger runs in viewLifecycleScope.
        ThrottledMerger<Pair<String, Int>, Unit>(
            1000L,
            { old, new ->
                if (old.first != new.first) {
                    null
                } else {
                    new.first to (old.second + new.second)
                }
            },
            { collectLikes(it) },
            scope = viewLifecycleScope
        )
    }
    // The first-recharge entry is shown only while the store has an offer to show.
    private val firstRechargeObserver by lazy { FirstRechargeObserver(this) }

    /** Opens the room of [anchor] (PK opponent, rank-top user) with this room as its origin. */
    private fun openRoomOf(anchor: User) {
        // Passes the anchor's user id and an empty completion callback.
        SingleInstanceLiveActivity.launchWithRefresh(requireActivity(), anchor.userId, onDone = {})
    }

    /** Any manage permission of the user in the room makes them a room manager. */
    private fun isManager(item: FeedItem?): Boolean = (item?._managePerm ?: 0) != 0

    /**
     * True only when the runtime permission is granted for this fragment's context.
     */
    internal fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns at once when the container is already GONE, so a second call changes nothing.
     * Otherwise the bottom bar comes back, the tip fades out and the layout is told the panel is
     * gone, all before the fragment is capped.
     */
    internal fun hideGiftPanel(animate: Boolean = true) {
        if (binding.giftPanelContainer.visibility == View.GONE) {
            return
        }
        roomUiViewModel.setBottomBarVisible(true)
        messages.fadeOutMessagesTip()
        if (animate) {
            TransitionManager.beginDelayedTransition(binding.giftTray.root)
        }
        layoutController.onGiftPanelHidden()
        val transaction = childFragmentManager.beginTransaction()
        val panelFragment = binding.giftPanelContainer.getFragment<GiftPanelFragment>()
        panelFragment.resetPanel()
        // Capping the panel fragment at STARTED takes it out of the resumed state while it is
        // hidden, without removing it. showGiftPanel raises it back to RESUMED.
        transaction.setMaxLifecycle(panelFragment, Lifecycle.State.STARTED)
        transaction.commit()
        // 执行动画
        if (animate) {
            // Slides the panel 400 px down over 250 ms and fades it out over 200 ms. The view is
            // forced VISIBLE when the set starts and set GONE only when it ends, so the slide
            // stays visible.
            val set = AnimatorSet()
            val translateAnimator = ObjectAnimator.ofFloat(binding.giftPanelContainer, "translationY", 0.0f, 400.0f).apply {
                duration = 250L
            }
            val alphaAnimator = ObjectAnimator.ofFloat(binding.giftPanelContainer, "alpha", 1.0f, 0.0f)
            alphaAnimator.duration = 200L
            set.playTogether(translateAnimator, alphaAnimator)
            set.doOnStart { binding.giftPanelContainer.visibility = View.VISIBLE }
            set.doOnEnd { binding.giftPanelContainer.visibility = View.GONE }
            set.start()
            return
        }
        // Without animation the container is hidden at once. Both paths end with the container
        // GONE, which is what the early return checks.
        binding.giftPanelContainer.visibility = View.GONE
    }

    /**
     * Runs once, from onViewCreated, before that method adds its own listeners. It builds the
     * controllers, starts every notice and flow collector in the view's scope, and sets the
     * insets, tray and input callbacks.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun prepareUi() {
        // Stops the toolbar's layout transition from animating its parent views, so toolbar
        // changes do not move the rest of the room.
        binding.toolBar.root.layoutTransition?.setAnimateParentHierarchy(false)
        layoutController.init()
        lifecycle.addLifecycleObserver(pkController)
        lifecycle.addLifecycleObserver(pkLinkedController)
        // Create the lazily built widgets up front
        fastGift
        // Reading these lazy properties builds them now, so each one registers its observer while
        // the view is being set up.
        rankTop
        shortTimeReach
        anchorSticker
        liveViewModel.isAudioLinking.observe(viewLifecycleOwner) {
            // While an audio link is active, gift effects play at 20% volume; otherwise they play
            // at full volume.
            binding.giftEffectView.setAudioVolume(if (it) 0.2f else 1.0f)
        }
        val transaction = childFragmentManager.beginTransaction()
        // The gift panel fragment is capped at STARTED only when a room status already exists. If
        // not, it keeps the lifecycle it has until hideGiftPanel or showGiftPanel sets one.
        if (liveViewModel.roomStatus.value != null) {
            transaction.setMaxLifecycle(binding.giftPanelContainer.getFragment<GiftPanelFragment>(), Lifecycle.State.STARTED)
            transaction.commit()
        }
        // Each notice type gets its own coroutine that filters the same roomNotices flow. All of
        // them end when the view's scope is cancelled.
        viewLifecycleScope.launch { GiftComboFinishObserver(this@LiveUIFragment).observe() }
        viewLifecycleScope.launch { JoinRoomObserver(this@LiveUIFragment).observe() }
        viewLifecycleScope.launch { RoomChatObserver(this@LiveUIFragment).observe() }
        viewLifecycleScope.launch { RoomChatStickerObserver(this@LiveUIFragment).observe() }
        viewLifecycleScope.launch { collectInvites() }
        zaldavan.setActionCallback { action ->
            SchemeProxy.openUri(requireContext(), Uri.parse(action))
        }
        viewLifecycleScope.launch {
            // giftNotify is collected here for the tray for the whole life of the view.
            // onViewCreated collects it a second time, through GiftNotifyCollector, only while the
            // fragment is resumed.
            liveViewModel.giftNotify.collect { giftTray.enqueue(it) }
        }
        viewLifecycleScope.launch {
            rechargeViewModel.createOrderResult.collect(PayOrderResultCollector(this@LiveUIFragment))
        }
        viewLifecycleScope.launch {
            rechargeViewModel.payEventFlow.collect(RechargeStateCollector(this@LiveUIFragment))
        }
        // RoomStateFlowCollector is invoked as a function inside its own coroutine.
        viewLifecycleScope.launch { RoomStateFlowCollector(this@LiveUIFragment)() }
        // A PK side tap first closes any open panel, and only opens the audience list when nothing
        // was open. The own side is the anchor whose id matches the room owner; the other side is
        // any other anchor. Without a PK session id or a matching anchor, nothing opens.
        pkController.checkedChangeCallback = { isOwnSide ->
            if (!collapsePanels()) {
                val pkId = liveViewModel.roomStatus.value?.pkStatus?.sessionId
                val anchorId = liveViewModel.roomStatus.value?.pkStatus?.anchors?.firstOrNull { anchor ->
                    val ownerId = liveViewModel.room.value?.user?.userId
                    if (isOwnSide) {
                        ownerId == anchor.user.userId
                    } else {
                        ownerId != anchor.user.userId
                    }
                }?.user?.userId
                if (pkId != null && anchorId != null) {
                    PkAudienceFragment.newInstance(isOwnSide, anchorId, pkId)
                        .show(childFragmentManager, "pk_audience")
                }
            }
        }
        pkLinkedController.setOnUserClickListener {
            if (!collapsePanels()) {
                userCardViewModel.openUser(it)
            }
        }
        pkLinkedController.setOnStatusClickListener { }
        // A tap on the mask behind the gift panel closes whichever panel is open.
        binding.giftPanelContainerMask.setOnClickListener { collapsePanels() }
        // 监听键盘高度变化
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, object : OnApplyWindowInsetsListener {
            // Starts as null, so the first insets pass always counts as a change and sets the
            // margins.
            var lastImeVisible: Boolean? = null

            override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                val imeChanged = lastImeVisible != imeVisible
                lastImeVisible = imeVisible
                if (imeChanged) {
                    // Read only when the keyboard's visibility flips. Inset changes while the
                    // keyboard stays open or stays closed are ignored.
                    val topHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    val bottomHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    val navigationHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    Logger2.d(
                        "LiveUIFragment",
                        "onApplyWindowInsets Changed=$imeVisible, topHeight=$topHeight, bottomHeight=$bottomHeight"
                    )
                    val root = binding.root
                    val params = root.layoutParams as ViewGroup.MarginLayoutParams
                    // The status bar height becomes the top margin and the keyboard height the
                    // bottom margin, so the content sits above the keyboard. When the keyboard
                    // hides, the IME bottom inset drops to 0 and so does the margin.
                    params.topMargin = topHeight
                    params.bottomMargin = bottomHeight
                    root.requestLayout()
                    // If the keyboard closed while neither the gift panel nor the input's own
                    // panel is showing, the input is collapsed.
                    if (!imeVisible && !layoutController.isGiftPanelShowing() && !input.isPanelVisible) {
                        collapsePanels()
                    }
                    messages.scrollToBottom()
                    // Passes the keyboard height minus the navigation bar. For example, an IME
                    // bottom of 900 with a navigation bar of 48 gives 852.
                    input.onSoftKeyboardVisibilityChanged(imeVisible, bottomHeight - navigationHeight)
                }
                // The insets are returned as they came, so child views still receive them.
                return insets
            }
        })
        giftTray.bindSlots()
        // The first tap on a tray item only hides the keyboard if it is open. With no panel open,
        // the tap opens the sender's card; otherwise it closes the open panel.
        giftTray.setItemListener { notify, _ ->
            if (hideKeyboardIfShown()) {
                return@setItemListener
            }
            if (!layoutController.isInputShowing() && !layoutController.isGiftPanelShowing()) {
                userCardViewModel.openUser(notify.user)
                return@setItemListener
            }
            collapsePanels()
        }
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Requests are only collected while the fragment is resumed. RECORD_AUDIO is asked
                // for only when it is not granted yet.
                roomUiViewModel.audioLinkPermissionRequests.collect {
                    val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
                    if (!permissions.all { hasPermission(it) }) {
                        permissionLauncher.launch(permissions)
                    }
                }
            }
        }
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each event closes every dialog fragment under the parent manager, including
                // nested ones.
                roomUiViewModel.closePanelEvents.collect { dismissDialogs(parentFragmentManager) }
            }
        }
        distribution
        // The paid-message check runs in a coroutine and may wait on a dialog, while the panel
        // collapses at once without waiting. A null atUsers is sent as an empty list.
        input.sendCallback = { type, msg, atUsers ->
            viewLifecycleScope.launch {
                if (confirmPaidMessage(type)) {
                    liveViewModel.sendChat(msg, atUsers ?: emptyList(), type, false)
                }
            }
            collapsePanels()
        }
        // A sticker is sent without any pay check, and the panel collapses at once.
        input.emojiListener = { sticker ->
            viewLifecycleScope.launch { liveViewModel.sendChatSticker(sticker) }
            collapsePanels()
        }
    }

    /**
     * Undoes showInput: brings the bottom bar back, hides the input in the layout, and closes the
     * keyboard using the edit text's window token.
     */
    fun hideInput(animate: Boolean) {
        roomUiViewModel.setBottomBarVisible(true)
        messages.fadeOutMessagesTip()
        layoutController.onInputHidden()
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(binding.input.editText.windowToken, 0)
    }

    internal fun hideKeyboard() {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(binding.input.editText.windowToken, 0)
    }

    fun onRoomTouched() {
        // Each touch counts one like for the current room. likeMerger adds the touches up into
        // batches, and likes.showNextLike runs for every touch whether or not it was merged.
        val roomId = currentFeed?.roomId ?: return
        viewLifecycleScope.launch { likeMerger.emit(roomId to 1) }
        likes.showNextLike()
    }

    fun isKeyboardVisible(): Boolean {
        // Returns false when the root has no window insets, for example when it is not attached.
        return ViewCompat.getRootWindowInsets(binding.root)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): LiveUiBinding {
        return LiveUiBinding.inflate(layoutInflater, group, attachToParent)
    }

    /**
     * With no offer showing, the entry is hidden and firstRechargeObserver is removed. Otherwise
     * the observer watches the store for the life of the view. A click opens the first-recharge
     * page for the signed-in user's id.
     */
    fun setupFirstRecharge(item: FeedItem) {
        if (FirstRechargeStore.state.liveData.value != true) {
            binding.toolBar.flEventFirstRecharge.visibility = View.GONE
            FirstRechargeStore.state.liveData.removeObserver(firstRechargeObserver)
        } else {
            binding.toolBar.flEventFirstRecharge.visibility = View.GONE
            FirstRechargeStore.state.liveData.observe(viewLifecycleOwner, firstRechargeObserver)
        }
        binding.toolBar.flEventFirstRecharge.setOnClickListener {
            LiveRoomFansClubWebFragment.newInstance(WebUrls.getFirstRechargeUrl(ProfileManager.requireInstance().getUserId())).show(childFragmentManager, "FirstChargeWebFragment")
        }
    }

    internal fun playFastGiftAnimation(start: IntArray, drawable: Drawable?) {
        // A null drawable skips the flight.
        if (drawable == null) {
            return
        }
        val root = binding.giftTray.root
        val end = IntArray(2)
        root.getLocationOnScreen(end)
        // The end point is 60% across and 70% down the gift tray. For example, a 300x200 tray at
        // (0, 1200) gives an end point of (180, 1340).
        end[0] += (root.width * 0.6f).toInt()
        end[1] += (root.height * 0.7f).toInt()
        binding.comboAnimationView.play(drawable, start, end)
    }

    internal fun dismissDialogs(manager: FragmentManager, ignored: List<Class<*>> = emptyList()) {
        // Walks the manager and then each fragment's child manager, depth first, dismissing every
        // DialogFragment and allowing state loss. A fragment whose class is in ignored is skipped
        // along with everything under it.
        for (fragment in manager.fragments) {
            if (!ignored.contains(fragment.javaClass)) {
                (fragment as? DialogFragment)?.dismissAllowingStateLoss()
                dismissDialogs(fragment.childFragmentManager, ignored)
            }
        }
    }

    /**
     * 清空资源
     */
    fun releaseWidgets() {
        // Clears the content each widget shows. resetRoom and onDestroyView both call this.
        audience.bindStatus(null)
        giftTray.clearAll()
        importantInfo.clear()
        luckDraw.clear()
        rankTop.clear()
        zaldavan.reset()
        fastGift.reset()
        binding.comboAnimationView.stop()
        binding.fastGift.floatTextView.reset()
    }

    /**
     * 重置直播间状态
     */
    fun resetRoom() {
        // Widgets are cleared first. Then the layout goes back to normal mode with a full-size
        // tray, and the open panel closes without animation.
        releaseWidgets()
        showNormalLayout(false, false)
        collapsePanels(false)
        binding.giftEffectView.reset()
        binding.toolBar.linkButton.visibility = View.GONE
        binding.danmukuViewGroup.reset()
    }

    /**
     * Returns true when there was a keyboard to hide, so the caller can stop at that tap.
     */
    private fun hideKeyboardIfShown(): Boolean {
        if (isKeyboardVisible()) {
            hideKeyboard()
            return true
        }
        return false
    }

    fun collapsePanels(animate: Boolean = true): Boolean {
        // Closes at most one panel, checking the gift panel before the input. It returns true when
        // it closed something, and callers such as the back button take false to mean nothing was
        // open.
        if (layoutController.isGiftPanelShowing()) {
            hideGiftPanel(animate)
            return true
        }
        if (layoutController.isInputShowing()) {
            hideInput(animate)
            return true
        }
        return false
    }

    internal fun showAudioLinkInviteDialog(notify: AudioLinkConfirmNotify) {
        // Invite from the anchor. Each button sends the reply and then dismisses the dialog.
        // Touching outside does not close it.
        val context = requireContext()
        val theme = R.style.TransparentBottomSheetDialogTheme2
        val dialog = object : Dialog(context, theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.fragment_audio_link_confirm)
                findViewById<View>(R.id.tvConfirm)!!.setOnClickListener {
                    liveViewModel.replyAudioLinkInvite(notify, true)
                    dismiss()
                }
                findViewById<View>(R.id.tvCancel)!!.setOnClickListener {
                    liveViewModel.replyAudioLinkInvite(notify, false)
                    dismiss()
                }
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    fun setupBackToOrigin() {
        // The "origin" extra holds a FeedItem as JSON. If the extra is missing or cannot be
        // parsed, the back entry is hidden. Otherwise the entry shows the origin anchor's avatar,
        // hides its label after 5 s, and runs a one-minute ring that hides the entry when it ends.
        val origin = activity?.intent?.getStringExtra("origin")
        if (origin == null) {
            binding.backLastLiveRoom.root.visibility = View.GONE
            return
        }
        binding.backLastLiveRoom.container.layoutTransition?.setAnimateParentHierarchy(false)
        var parsed: FeedItem? = null
        try {
            parsed = ClientHolder.getMoshi().adapter<FeedItem>().fromJson(origin)
        } catch (e: Exception) {
            Logger2.e("JSON", "fromJson Error", e)
        }
        val originItem = parsed ?: run {
            binding.backLastLiveRoom.root.visibility = View.GONE
            return
        }
        binding.backLastLiveRoom.root.visibility = View.VISIBLE
        val avatar = binding.backLastLiveRoom.avatar
        avatar.load(originItem.user.avatar)
        val tvBack = binding.backLastLiveRoom.text
        tvBack.postDelayed({ tvBack.visibility = View.GONE }, 5000L)
        // A tap closes this room through the view model.
        binding.backLastLiveRoom.container.setOnClickListener { roomUiViewModel.close() }
        // 倒计时 1 分钟
        val progressBar = binding.backLastLiveRoom.progress
        progressBar.setWithText(false)
        val circleWidth = progressBar.context.dpToPx(2)
        progressBar.setProgressWidth(circleWidth)
        progressBar.setCircleWidth(circleWidth)
        progressBar.setProgressColor(Color.parseColor("#8B58F7"))
        progressBar.setCircleColor(Color.TRANSPARENT)
        // Progress runs from 100 down to 0 over 60000 ms, so the ring shows 50 at 30 s.
        val animator = ValueAnimator.ofFloat(100.0f, 0.0f)
        animator.duration = 60000L
        animator.addUpdateListener { progressBar.setProgress(it.animatedValue as Float) }
        animator.doOnEnd {
            // hasBinding is checked because the view may be gone by the time the minute ends.
            if (hasBinding) {
                binding.backLastLiveRoom.root.visibility = View.GONE
            }
        }
        animator.start()
    }

    internal fun showAudioLinkApplyDialog(notify: AudioLinkConfirmNotify) {
        // Same dialog as showAudioLinkInviteDialog, but for a link application: it uses the second
        // layout and sends the reply through replyAudioLinkApply.
        val context = requireContext()
        val theme = R.style.TransparentBottomSheetDialogTheme2
        val dialog = object : Dialog(context, theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.fragment_audio_link_confirm2)
                findViewById<View>(R.id.tvConfirm)!!.setOnClickListener {
                    liveViewModel.replyAudioLinkApply(notify, true)
                    dismiss()
                }
                findViewById<View>(R.id.tvCancel)!!.setOnClickListener {
                    liveViewModel.replyAudioLinkApply(notify, false)
                    dismiss()
                }
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * The position is passed on to setup unchanged; the default is -1. If there is no room value,
     * the panel fragment is neither set up nor resumed, but the slide-in still runs.
     */
    internal fun showGiftPanel(position: Int = -1) {
        roomUiViewModel.setBottomBarVisible(false)
        messages.fadeOutMessagesTip()
        TransitionManager.beginDelayedTransition(binding.giftTray.root)
        layoutController.onGiftPanelShown()
        val transaction = childFragmentManager.beginTransaction()
        liveViewModel.room.value?.let {
            val panelFragment = binding.giftPanelContainer.getFragment<GiftPanelFragment>()
            panelFragment.setup(it.roomId, it.user.userId, position)
            transaction.setMaxLifecycle(panelFragment, Lifecycle.State.RESUMED)
            transaction.commit()
        }
        // 执行动画
        val set = AnimatorSet()
        // The mirror of hideGiftPanel: the panel slides up from 400 px over 250 ms and fades from
        // 0.2 to 1 over 200 ms.
        val translateAnimator = ObjectAnimator.ofFloat(binding.giftPanelContainer, View.TRANSLATION_Y, 400.0f, 0.0f).apply {
            duration = 250L
        }
        val alphaAnimator = ObjectAnimator.ofFloat(binding.giftPanelContainer, View.ALPHA, 0.2f, 1.0f)
        alphaAnimator.duration = 200L
        set.playTogether(translateAnimator, alphaAnimator)
        set.start()
    }

    fun showInput(user: User? = null, withEmoji: Boolean = false) {
        // A muted user gets a toast and nothing opens. Otherwise other dialogs close, and a given
        // user is inserted as a mention before the keyboard or emoji panel appears.
        if (liveViewModel.chatBlocked) {
            showToastRes(R.string.user_room_muted)
            return
        }
        dismissDialogs(parentFragmentManager)
        roomUiViewModel.setBottomBarVisible(false)
        messages.fadeOutMessagesTip()
        layoutController.onInputShown()
        if (user != null) {
            input.insertMention(user)
        }
        // Emoji mode shows the emoji panel instead of the keyboard, and asks for focus again 300
        // ms later.
        if (withEmoji) {
            input.showEmojiPanel()
            val editText = binding.input.editText
            editText.requestFocus()
            postDelayedToRoot(300L) { editText.requestFocus() }
            return
        }
        val editText = binding.input.editText
        val manager = editText.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        editText.requestFocus()
        manager?.showSoftInput(binding.input.editText, 0)
        // The focus and keyboard requests are repeated once, 300 ms after the first try.
        postDelayedToRoot(300L) {
            editText.requestFocus()
            manager?.showSoftInput(binding.input.editText, 0)
        }
    }

    /**
     * Level 0 is free and returns true at once, and a saved confirmation skips the dialog too.
     * Levels 1, 2 and 3 show a cost of 500, 1000 and 2000; any other level shows 0. The call
     * suspends until the dialog gives an answer.
     */
    internal suspend fun confirmPaidMessage(level: Int): Boolean {
        if (level == 0) {
            return true
        }
        val prefs = fragmentPrefs
        if (prefs.get(PrefKey.liveMessagePayConfirmedKey, false)) {
            return true
        }
        val cost = when (level) {
            1 -> 500
            2 -> 1000
            3 -> 2000
            else -> 0
        }
        return suspendCoroutine { continuation ->
            val context = requireContext()
            object : Dialog(context) {
                // Guards the continuation. Confirm, cancel and the dismiss listener all call
                // finish, and the dismiss() inside finish fires the dismiss listener again, so
                // only the first answer resumes the coroutine.
                private var resumed = false
                private var noMore = false

                override fun onCreate(savedInstanceState: Bundle?) {
                    super.onCreate(savedInstanceState)
                    setContentView(R.layout.fragment_pay_confirm)
                    findViewById<TextView>(R.id.tvCost)!!.text = cost.toString()
                    findViewById<CheckBox>(R.id.cbNoMore)!!.setOnCheckedChangeListener { _, isChecked ->
                        noMore = isChecked
                    }
                    findViewById<View>(R.id.tvConfirm)!!.setOnClickListener { finish(true) }
                    findViewById<View>(R.id.tvCancel)!!.setOnClickListener { finish(false) }
                    setOnDismissListener { finish(false) }
                }

                private fun finish(confirmed: Boolean) {
                    if (!resumed) {
                        resumed = true
                        // The skip-confirmation preference is saved only when "no more" was
                        // checked and the user confirmed.
                        if (confirmed && noMore) {
                            prefs.set(PrefKey.liveMessagePayConfirmedKey, true)
                        }
                        continuation.resume(confirmed)
                    }
                    dismiss()
                }
            }.show()
        }
    }

    fun isPanelShowing(): Boolean {
        // True while either panel is open, as LiveUILayout reports it.
        return layoutController.isGiftPanelShowing() || layoutController.isInputShowing()
    }

    internal fun onGiftNotifyShown(view: View, notify: SendGiftNotify) {
        val logger = Logger2
        // The luck-draw flight plays only when the total prize value reaches the configured
        // threshold and the feature flag is on. It flies to the quick-gift icon, or to the coin
        // icon while a first-recharge offer exists. The "+count" text at the end shows every time.
        if (notify.totalPrizeValue >= ClientConfigManager.getClientConfigOrDefault().luckDraw.effectThreshold &&
            FeatureFlags.luckDrawAnimation
        ) {
            logger.d("LiveUIFragment", "onLuckDrawShow data=$notify")
            val start = IntArray(2)
            val end = IntArray(2)
            view.getLocationOnScreen(start)
            val target = if (FirstRechargeStore.state.liveData.value != true) {
                binding.fastGift.ivGift
            } else {
                binding.fastGift.ivCoin
            }
            target.getLocationOnScreen(end)
            // An end point with x or y at 0, as a view that is not on screen reports, switches the
            // target to the gift button.
            if (end[0] == 0 || end[1] == 0) {
                binding.toolBar.giftButton.getLocationOnScreen(end)
            }
            // The flight starts at the item's horizontal centre, 36 dp below its top. It ends 12
            // dp right of the target's corner and half the target's height plus 12 dp down.
            start[0] += view.width / 2
            start[1] += view.context.dpToPx(36)
            end[0] += view.context.dpToPx(12)
            end[1] += target.height / 2 + view.context.dpToPx(12)
            binding.giftEffectView.startAnimation(notify.id, start, end, true)
        }
        binding.fastGift.floatTextView.run("+" + notify.giftCount)
    }

    private fun onUserMention(user: User) {
        // Mentioning yourself opens a plain input with no mention added.
        if (user.userId == ProfileManager.requireInstance().getUserId()) {
            showInput()
            return
        }
        showInput(user)
    }

    /**
     * 展示标准布局
     */
    fun showNormalLayout(show: Boolean, smallGiftTray: Boolean, subMode: LiveUILayout.SubMode = LiveUILayout.SubMode.Normal) {
        // The tray size and the tip fade always apply. Everything else runs only when the layout
        // is not already in this sub-mode. The Normal sub-mode puts the luck draw in normal mode;
        // Sub1 and Sub2 use the small mode.
        Logger2.d("LiveUIFragment", "showNormalLayout smallGiftTray=$smallGiftTray, subMode=$subMode")
        giftTray.setSmall(smallGiftTray)
        messages.fadeOutMessagesTip()
        if (layoutController.isNormalMode(subMode)) {
            return
        }
        layoutController.toNormalMode(subMode)
        pkLinkedController.stopUiUpdate()
        binding.ivPkResult.setImageDrawable(null)
        if (subMode == LiveUILayout.SubMode.Normal) {
            luckDraw.setMode(this, LuckDrawViewController.DrawMode.Normal)
            return
        }
        luckDraw.setMode(this, LuckDrawViewController.DrawMode.Small)
    }

    fun showPkLayout() {
        Logger2.d("LiveUIFragment", "showPkLayout, " + layoutController.isPkMode())
        // Returns early when already in PK mode. Otherwise it switches the layout, shrinks the
        // tray and the luck draw, and refreshes the PK side switch.
        if (layoutController.isPkMode()) {
            return
        }
        messages.fadeOutMessagesTip()
        layoutController.toPkMode()
        giftTray.setSmall(true)
        pkController.refreshSwitchState()
        luckDraw.setMode(this, LuckDrawViewController.DrawMode.Small)
    }

    fun showPkLinkedLayout() {
        Logger2.d("LiveUIFragment", "showPkLinkedLayout, " + layoutController.isPkLinkedMode())
        // Returns early when already PK-linked. pkLinkedController.onShow gets the current
        // anchor's id, or an empty string before any room is known.
        if (layoutController.isPkLinkedMode()) {
            return
        }
        messages.fadeOutMessagesTip()
        layoutController.toPkLinkedMode()
        pkLinkedController.onShow(currentFeed?.user?.userId ?: "")
        binding.ivPkResult.setImageDrawable(null)
        giftTray.setSmall(true)
        luckDraw.setMode(this, LuckDrawViewController.DrawMode.Small)
    }

    /** Fetches the user's extended data of the room (manage permission, fan club) into the room info. */
    fun loadRoomExtras(roomId: String?) {
        // Does nothing for a null or empty id, or when the response has no me. The result is
        // applied only if the current room still has this id when the call returns, so a late
        // reply for an earlier room is dropped.
        if (roomId.isNullOrEmpty()) return
        viewLifecycleScope.launch {
            val me = safeApiCall { ApiClient.service.liveRoomExtended(roomId) }.data?.me ?: return@launch
            val room = liveViewModel.room.value ?: return@launch
            if (room.roomId == roomId) liveViewModel.setRoomInfo(room.copy().applyExtended(me), true)
        }
    }

    fun updatePkData(liveStatus: Long, pkStatus: RoomPKStatusNotify?) {
        Logger2.d("LiveUIFragment", "updatePkData: $pkStatus, $currentFeed")
        // A null pkStatus is ignored. Bit 1 of liveStatus is passed as the first argument,
        // together with the current anchor's id or an empty string.
        if (pkStatus != null) {
            pkController.bindPkStatus(
                PermissionFlags.hasBit1(liveStatus),
                currentFeed?.user?.userId ?: "",
                pkStatus
            )
        }
    }

    override fun onDestroyView() {
        // Push callbacks are unsubscribed before the widgets are released. super runs last, after
        // the widgets and the effect view have used binding.
        for (subscription in subscriptions) {
            subscription.unsubscribe()
        }
        releaseWidgets()
        binding.giftEffectView.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        ImManager.client.removeConversationListener(conversationListener)
        // The root is made fully transparent on pause and fades back in on resume.
        binding.root.alpha = 0.0f
    }

    override fun onResume() {
        super.onResume()
        ImManager.client.addConversationListener(conversationListener)
        rootAnimator?.cancel()
        val animator = binding.root.animate()
        animator.alpha(1.0f)
        // The fade starts 100 ms after resume and lasts 300 ms.
        animator.startDelay = 100L
        animator.duration = 300L
        animator.start()
        rootAnimator = animator
    }

    // Decodes a push message of type T and handles it on the main thread
    private inline fun <reified T : Any> subscribeMessage(cmd: UInt, crossinline onReceive: (T) -> Unit) {
        // Takes the view's scope at subscribe time. Any message that fails to decode, or decodes
        // to null, is logged and dropped.
        val viewScope = viewLifecycleScope
        val listener = object : MessageStream.Callback {
            override fun onSubscribed() {}

            override fun onTimeout() {}

            override fun onResponse(cmd: Int, seq: Int, data: String) {
                var message: T? = null
                try {
                    message = ClientHolder.getMoshi().adapter<T>().fromJson(data)
                } catch (e: Exception) {
                    Logger2.e("JSON", "fromJson Error", e)
                }
                if (message == null) {
                    Logger2.i("MessageStream", "failed to decode json")
                    return
                }
                // The view's scope runs the handler on the main thread, whatever thread delivered
                // the message, and drops it once the view is destroyed.
                viewScope.launch { onReceive(message) }
            }

            override fun onError(error: Throwable) {}
        }
        // Registers for this command id, and records the pair so that onDestroyView can
        // unsubscribe it.
        MessageStream.orDefault().registerEventCallback(cmd, listener)
        subscriptions.add(MessageStream.Subscription(cmd, listener))
    }

    /**
     * The order matters here. The root starts transparent, prepareUi builds the controllers, then
     * the scheme handlers, observers and push subscriptions are added, and setupBackToOrigin runs
     * last.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        payLauncher
        binding.root.alpha = 0.0f
        prepareUi()
        val router = SchemeProxy
        // Scheme handlers bound to this fragment's lifecycle. For "im", a numId opens that chat
        // room. Each handler returns true even when its parameter is missing, so the Uri counts as
        // handled either way.
        with(router) { lifecycle.bindHandler("im", object : UriFilter {
            override fun matches(data: Uri): Boolean {
                val numId = data.getQueryParameter("numId") ?: return true
                viewLifecycleScope.launch { showChatRoom(numId) }
                return true
            }
        }) }
        with(router) { lifecycle.bindHandler("web", object : UriFilter {
            override fun matches(data: Uri): Boolean {
                // getQueryParameter has already decoded the parameter once, so it is used as is.
                val url = data.getQueryParameter("url") ?: return true
                val resources = requireContext().resources
                // requireHigh gets the screen height in pixels.
                LiveRoomFansClubWebFragment.newInstance(url, requireHigh = resources.displayMetrics.heightPixels)
                    .show(childFragmentManager, "web")
                return true
            }
        }) }
        with(router) { lifecycle.bindHandler("game", object : UriFilter {
            // A non-empty gameId opens that game through handleGameInfo. A missing or empty one
            // opens the mini-game list instead.
            override fun matches(data: Uri): Boolean {
                val gameId = data.getQueryParameter("gameId")
                if (!gameId.isNullOrEmpty()) {
                    viewLifecycleScope.launch { handleGameInfo(this@LiveUIFragment, gameId) }
                    return true
                }
                userCardViewModel.openMiniGame()
                return true
            }
        }) }
        binding.btnClose.setOnClickListener { roomUiViewModel.close() }
        // Back closes the room when no panel is open, and otherwise closes the panel. The callback
        // is bound to this fragment, so it goes away with the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!layoutController.isInputShowing() && !layoutController.isGiftPanelShowing()) {
                roomUiViewModel.close()
            } else {
                collapsePanels()
            }
        }
        audience.setOnUserClick { user ->
            if (user != null) {
                userCardViewModel.openUser(user)
            } else {
                roomUiViewModel.openOnlineAudience()
            }
        }
        binding.pkLinkedInfoBar.pkResultView.setOnClickListener {
            // Shows the PK result for the current anchor; does nothing before any room is known.
            currentFeed?.let {
                FragmentPkResult.newInstance(it.user.userId).show(childFragmentManager, "pk_result")
            }
        }
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each gift-panel request carries the tab position to open. Requests are only
                // collected while the fragment is started.
                liveViewModel.giftPanel.collect { showGiftPanel(it) }
            }
        }
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                roomUiViewModel.hideGiftPanelRequests.collect { hideGiftPanel(it) }
            }
        }
        liveViewModel.room.observe(viewLifecycleOwner) { item ->
            if (item.roomId == currentFeed?.roomId) {
                if (isManager(currentFeed) && !isManager(item)) {
                    showToastRes(R.string.toast_live_room_manage_perm_removed)
                } else if (!isManager(currentFeed) && isManager(item)) {
                    showToastRes(R.string.toast_live_room_manage_perm_granted)
                }
                currentFeed = item
                anchorInfo.setData(this, item)
                distribution.bind(this, item)
                return@observe
            }
            currentFeed = item
            resetRoom()
            setupFirstRecharge(item)
            messages.reset()
            anchorInfo.setData(this, item)
            distribution.bind(this, item)
            roomActivityViewModel.onRoomChanged(item.roomId)
            anchorInfo.setRootClickListener { userCardViewModel.openUser(item.user) }
            banner.setData(item.roomId)
            liveViewModel.setFollowed(item.followed)
            loadRoomExtras(item.roomId)
            val stickerJson = item.sticker
            // A missing sticker JSON, or one that cannot be parsed, passes null to updateSticker.
            var stickerData: AnchorStickerData? = null
            if (!stickerJson.isNullOrEmpty()) {
                try {
                    stickerData = ClientHolder.getMoshi().adapter<AnchorStickerData>().fromJson(stickerJson)
                } catch (e: Exception) {
                    Logger2.e("JSON", "fromJson Error", e)
                }
            }
            anchorSticker.updateSticker(stickerData)
        }
        viewLifecycleScope.launch {
            liveViewModel.message.collect { showToast(it) }
        }
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                liveViewModel.quoteUser.collect { onUserMention(it) }
            }
        }
        liveViewModel.roomStatus.observe(viewLifecycleOwner) { notify ->
            audience.bindStatus(notify)
            anchorInfo.onRoomStatusChanged(notify)
            likes.updateTargetCount(notify.likes)
            distribution.bindRoomStatus(notify)
            val linkButton = binding.toolBar.linkButton
            val audioLink = notify.linkStatus
            // The link button shows when the room lets the audience link and status has neither
            // bit 1 nor bit 4. Otherwise it shows only for a requester or a user who is already
            // linked, so a linked viewer in a PK room still sees it.
            val showLinkButton = if (audioLink == null || !audioLink.allowsAudience() || notify.status.withFlags { hasBit1(it) || hasBit4(it) }) {
                if (notify.linkStatus?.requesters?.contains(ProfileManager.requireInstance().getUserId()) == true) {
                    true
                } else {
                    notify.linkStatus?.linked?.firstOrNull {
                        it.user.userId == ProfileManager.requireInstance().getUserId()
                    } != null
                }
            } else {
                true
            }
            linkButton.visibility = if (showLinkButton) View.VISIBLE else View.GONE
            // Bit 1 or bit 4 of status selects the PK layout and sends it PK data. Bit 5 selects
            // the PK-linked layout. Anything else falls through to the normal layout.
            if (notify.status.withFlags { hasBit1(it) || hasBit4(it) }) {
                showPkLayout()
                updatePkData(notify.status, notify.pkStatus)
            } else if (notify.status.withFlags { hasBit5(it) }) {
                showPkLinkedLayout()
            } else {
                // Link mode 1 gives a small tray. No link status, or mode 0, gives Normal. Mode 1
                // with layout 1 and at most one linked user gives Sub1. Anything else with a link
                // status, including a null setting, gives Sub2; for example, mode 1, layout 1 with
                // two linked users gives Sub2.
                val smallGiftTray = notify.linkStatus?.connectSetting?.mode == 1
                val linkStatus = notify.linkStatus
                val subMode = if (linkStatus != null) {
                    val config = linkStatus.connectSetting
                    if (config == null || config.mode != 0) {
                        val linkConfig = linkStatus.connectSetting
                        if (linkConfig != null && linkConfig.mode == 1 && linkConfig.layout == 1 &&
                            linkStatus.linked.size <= 1
                        ) {
                            LiveUILayout.SubMode.Sub1
                        } else {
                            LiveUILayout.SubMode.Sub2
                        }
                    } else {
                        LiveUILayout.SubMode.Normal
                    }
                } else {
                    LiveUILayout.SubMode.Normal
                }
                showNormalLayout(true, smallGiftTray, subMode)
            }
        }
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collected only while the fragment is started, so hide requests sent while it is
                // stopped are not handled here.
                roomUiViewModel.hideKeyboardRequests.collect { hideKeyboard() }
            }
        }
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Runs only while the fragment is resumed, next to the tray collector started in
                // prepareUi.
                liveViewModel.giftNotify.collect(GiftNotifyCollector(this@LiveUIFragment))
            }
        }
        // room polls (red packets, widgets) reach the room's widgets
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                liveViewModel.poll.collect(PollDataCollector(this@LiveUIFragment))
            }
        }
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A user-card request from the room view model opens the card through the parent's
                // view model.
                liveViewModel.userCard.collect { userCardViewModel.openUser(it) }
            }
        }
        FeatureFlags.giftAnimation.let { enabled ->
            if (enabled) {
                binding.giftEffectView.visibility = View.VISIBLE
            } else {
                binding.giftEffectView.visibility = View.INVISIBLE
                binding.giftEffectView.reset()
            }
        }
        // Built from both settings, so one never drops the type the other disabled. Example: both
        // off gives "join" and "gift".
        effectAnim.updateTags(
            listOf(
                if (FeatureFlags.joinAnimation) "" else "join",
                if (!FeatureFlags.giftAnimation) "gift" else ""
            )
        )
        // Each push id maps to one handler. The two luck-draw ids decode the same type but go to
        // showGlobal and show respectively.
        subscribeMessage<GlobalUserLuckDrawNotify>(MessageIds.globalLuckDraw) { luckDraw.showGlobal(it) }
        subscribeMessage<GlobalUserLuckDrawNotify>(MessageIds.userLuckDraw) { luckDraw.show(it) }
        subscribeMessage<AnchorStickerNotify>(MessageIds.anchorSticker) { AnchorStickerNotifyJob(it, this).run() }
        subscribeMessage<FlyTextZaldavanData>(MessageIds.flyTextZaldavan) { zaldavan.put(it) }
        subscribeMessage<NotifyRankTopUpdate>(MessageIds.rankTopUpdate) { rankTop.submitUpdate(it, true) }
        subscribeMessage<SystemMessageNotify>(MessageIds.systemMessage) { messages.showItem(RoomMessageFactory.systemMessage(it)) }
        subscribeMessage<RoomLikeNotify>(MessageIds.roomLike) { messages.showItem(RoomMessageFactory.likeMessage(it)) }
        subscribeMessage<RoomFollowNotify>(MessageIds.roomFollow) { messages.showItem(RoomMessageFactory.followMessage(it)) }
        subscribeMessage<RoomIntroductionNotify>(MessageIds.roomIntroduction) { importantInfo.showIntroduction(it) }
        subscribeMessage<RoomUserLvUpNotify>(MessageIds.userLevelUp) { importantInfo.showLevelUp(it) }
        subscribeMessage<UserPlayingGameNotify>(MessageIds.userPlayingGame) { messages.showItem(RoomMessageFactory.gamePlayingMessage(it)) }
        subscribeMessage<GameWinningNotify>(MessageIds.gameWinning) { importantInfo.showGameWinning(it) }
        subscribeMessage<UserJoinFansclubNotify>(MessageIds.joinFansClub) { messages.showItem(RoomMessageFactory.fanClubJoinMessage(it)) }
        subscribeMessage<UserFansLevelUpNotify>(MessageIds.fansLevelUp) { importantInfo.showFansLevelUp(it) }
        subscribeMessage<AudioLinkConfirmNotify>(MessageIds.audioLinkInvite) { showAudioLinkInviteDialog(it) }
        subscribeMessage<AudioLinkConfirmNotify>(MessageIds.audioLinkApply) { showAudioLinkApplyDialog(it) }
        subscribeMessage<UserFansActiveNotify>(MessageIds.fansActive) { FansActiveNotifyJob(it, this).run() }
        subscribeMessage<AudioLinkSummaryNotify>(MessageIds.audioLinkSummary) { AudioLinkSummaryJob(it, this).run() }
        binding.toolBar.minigameButton.setOnClickListener { userCardViewModel.openMiniGame() }
        binding.toolBar.giftButton.setOnClickListener { showGiftPanel() }
        binding.toolBar.inputButton.setOnClickListener { showInput() }
        binding.toolBar.inputButtonEmoji.setOnClickListener { showInput(withEmoji = true) }
        binding.toolBar.messageButton.setOnClickListener {
            FragmentMessagerBottomSheet().show(childFragmentManager, null)
        }
        binding.toolBar.linkButton.setOnClickListener {
            // A user who is already linked gets a menu for their own link; isVideoLink means link
            // mode 1. Everyone else opens the link viewer sheet.
            val selfLinkUser = liveViewModel.roomStatus.value?.linkStatus?.linked?.firstOrNull {
                it.user.userId == ProfileManager.requireInstance().getUserId()
            }
            val isVideoLink = liveViewModel.roomStatus.value?.linkStatus?.connectSetting?.mode == 1
            if (selfLinkUser != null) {
                AudioViewerMenuDialog.newInstance(liveViewModel.getRoomId(), isVideoLink, selfLinkUser)
                    .show(childFragmentManager, null)
                return@setOnClickListener
            }
            AudioLinkViewerBSF.newInstance().show(childFragmentManager, null)
        }
        binding.toolBar.moreButton.setOnClickListener {
            RoomExtMenuFragment.newInstance().show(childFragmentManager, null)
        }
        // The mini-game button shows only when the client config turns that feature on.
        binding.toolBar.minigameButton.visibility =
            if (ClientConfigManager.getClientConfigOrDefault().features.miniGame) View.VISIBLE else View.GONE
        binding.toolBar.minigameButton.setOnClickListener {
            MiniGameListFragment().show(childFragmentManager, null)
        }
        binding.root.setOnTouchListener { _, event ->
            if (!isPanelShowing() && !isKeyboardVisible()) {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    onRoomTouched()
                }
                return@setOnTouchListener false
            }
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                hideKeyboardIfShown()
                collapsePanels()
            }
            true
        }
        setupBackToOrigin()
    }

    companion object

    // ---- join-room, chat and gift-combo handlers, pay-confirm dialog ----
    class ActivityViewModelStoreGetter(private val fragment: Fragment) :
        kotlin.jvm.functions.Function0<ViewModelStore> {
        /**
         * Returns the host activity's store, so view models obtained through it are shared by
         * everything on that activity. requireActivity throws if the fragment is detached.
         */
        override fun invoke(): ViewModelStore {
            val owner = fragment.requireActivity()
            return owner.viewModelStore
        }
    }

    class ActivityViewModelStoreProvider3(private val fragment: Fragment) :
        kotlin.jvm.functions.Function0<ViewModelStore> {
        /**
         * Same lookup as ActivityViewModelStoreGetter: the host activity's store.
         */
        override fun invoke(): ViewModelStore {
            val owner = fragment.requireActivity()
            return owner.viewModelStore
        }
    }

    class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val fragment: Fragment
    ) : kotlin.jvm.functions.Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            // A supplied producer's result wins. A null producer, or a null result, falls back to
            // the activity's default extras.
            val producer = extrasProducer
            return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class DefaultViewModelFactoryProvider(private val fragment: Fragment) :
        kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
        override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            // Uses the activity's default factory, to match the activity-owned store.
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    class CancelClickListener(
        private val continuation: Continuation<Boolean>,
        private val dialog: PayConfirmDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Resumes with false before the dialog is cancelled, so the waiting sender gets its
            // answer first.
            continuation.resumeWith(Result.success(false))
            dialog.cancel()
        }
    }

    class ConfirmClickListener(
        private val binding: PayConfirmDialogBinding,
        private val fragment: LiveUIFragment,
        private val continuation: Continuation<Boolean>,
        private val dialog: PayConfirmDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Remember that the user asked not to see this confirmation again
            if (binding.cbAgree.isChecked) {
                fragment.fragmentPrefs.set(PrefKey.liveMessagePayConfirmedKey, true)
            }
            // Resumes with true whether or not the box was checked; the box only decides whether
            // the preference is saved.
            continuation.resumeWith(Result.success(true))
            dialog.dismiss()
        }
    }

    class GiftComboFinishCollector(private val fragment: LiveUIFragment) :
        FlowCollector<GiftComboFinishNotify> {
        override suspend fun emit(value: GiftComboFinishNotify) {
            // Each finished combo becomes one line in the chat list.
            handleGiftComboFinish(value)
        }

        private suspend fun handleGiftComboFinish(notify: GiftComboFinishNotify) {
            fragment.messages.showItem(RoomMessageFactory.giftComboMessage(notify))
        }
    }

    class GiftComboFinishObserver(private val fragment: LiveUIFragment) {
        suspend fun observe() {
            // Collects only GiftComboFinishNotify from the shared roomNotices flow and suspends
            // for as long as the flow runs.
            fragment.roomUiViewModel.roomNotices.filterIsInstance<GiftComboFinishNotify>().collect(
                GiftComboFinishCollector(fragment)
            )
        }
    }

    class JoinRoomCollector(private val fragment: LiveUIFragment) : FlowCollector<JoinRoomNotify> {
        override suspend fun emit(value: JoinRoomNotify) {
            handleJoinRoomNotify(value)
        }

        private suspend fun handleJoinRoomNotify(notify: JoinRoomNotify) {
            Logger2.info("LiveUIFragment", "joinRoomNotify: $notify")
            // A join with type2 0 only adds a chat line. Any other type also shows the join banner
            // and, when possible, a vehicle entrance effect.
            if (notify.type2 == 0) {
                fragment.messages.showItem(RoomMessageFactory.joinRoomMessage(notify))
                return
            }
            fragment.messages.showItem(RoomMessageFactory.joinRoomMessage(notify))
            fragment.importantInfo.showJoinRoom(notify)
            val vehicle = notify.vehicle
            // Play the vehicle's entrance effect when it has one and the feature is on
            if (vehicle?.effectId != null && FeatureFlags.joinAnimation) {
                // An effect id that AssetManager cannot resolve plays nothing. A resolved one is
                // queued under the tag "join", so the join filter set in onViewCreated applies to
                // it.
                val assetEffect = AssetManager.findEffect(vehicle.effectId)
                if (assetEffect != null) {
                    fragment.effectAnim.enqueueEffect(
                        assetEffect,
                        null,
                        "join"
                    )
                }
            }
        }
    }

    class JoinRoomObserver(private val fragment: LiveUIFragment) {
        suspend fun observe() {
            fragment.roomUiViewModel.roomNotices.filterIsInstance<JoinRoomNotify>().collect(JoinRoomCollector(fragment))
        }
    }

    class GlobalLuckDrawCallback(private val data: Any, private val fragment: LiveUIFragment) {
        /**
         * Any failure, including data that is not a GlobalUserLuckDrawNotify, is logged instead of
         * thrown. Game rooms never show these draws.
         */
        fun onEvent() {
            try {
                val obj = data as GlobalUserLuckDrawNotify
                val streamValue = fragment.liveViewModel.room.value
                if (streamValue?.forGame != true) {
                    // Only show draws from a stream of the same kind (test or live)
                    if (fragment.liveViewModel.room.value?.forTest.isTrue() == obj.forTest.isTrue()) {
                        fragment.luckDraw.show(obj)
                    }
                }
            } catch (e: Exception) {
                Logger2.error("MessageStream", "Error in message callback", e)
            }
        }
    }

    class RoomChatCollector(private val fragment: LiveUIFragment) :
        FlowCollector<RoomChatNotify> {
        override suspend fun emit(value: RoomChatNotify) {
            handleRoomChat(value)
        }

        private suspend fun handleRoomChat(notify: RoomChatNotify) {
            // Chat with a positive level also goes to the danmaku layer, and a null level counts
            // as 0. Every chat message is added to the list.
            if ((notify.level ?: 0) > 0) {
                fragment.binding.danmukuViewGroup.addMessage(notify)
            }
            fragment.messages.showItem(RoomMessageFactory.chatMessage(notify))
        }
    }

    class RoomChatObserver(private val fragment: LiveUIFragment) {
        suspend fun observe() {
            fragment.roomUiViewModel.roomNotices.filterIsInstance<RoomChatNotify>().collect(RoomChatCollector(fragment))
        }
    }

    class RoomChatStickerCollector(private val fragment: LiveUIFragment) :
        FlowCollector<RoomChatStickerNotify> {
        override suspend fun emit(value: RoomChatStickerNotify) {
            handleRoomChatSticker(value)
        }

        private suspend fun handleRoomChatSticker(notify: RoomChatStickerNotify) {
            fragment.messages.showItem(RoomMessageFactory.stickerMessage(notify))
        }
    }

    class RoomChatStickerObserver(private val fragment: LiveUIFragment) {
        suspend fun observe() {
            fragment.roomUiViewModel.roomNotices.filterIsInstance<RoomChatStickerNotify>().collect(
                RoomChatStickerCollector(fragment)
            )
        }
    }

    /**
     * Both clicks do nothing while stateFlow's active flag is false. Otherwise the action runs 50
     * ms later, posted to the root view.
     */
    class UserActionHandler(private val fragment: LiveUIFragment) : MessageViewController.UserActionCallback {
        private fun dispatchUserAction(fragment: LiveUIFragment, user: User) {
            // A name click selects that user in the quick-gift view model rather than opening a
            // card.
            fragment.fastGiftViewModel.selectUser(user)
        }

        private fun openUserProfile(fragment: LiveUIFragment, user: User) {
            fragment.userCardViewModel.openUser(user)
        }

        override fun onUserClick(user: User) {
            if (!fragment.roomUiViewModel.stateFlow.value.active) {
                return
            }
            fragment.postDelayedToRootAt({ dispatchUserAction(fragment, user) }, 50L)
        }

        override fun onUserAvatarClick(user: User) {
            if (!fragment.roomUiViewModel.stateFlow.value.active) {
                return
            }
            fragment.postDelayedToRootAt({ openUserProfile(fragment, user) }, 50L)
        }

        override val isPanelOpen: Boolean
            get() = fragment.isPanelShowing()
    }

    /**
     * context must be non-null, or the !! throws. The message formats count into the confirm
     * string, and the two listeners resume the caller's continuation.
     */
    class PayConfirmDialog(
        private val fragment: LiveUIFragment,
        private val count: Int,
        private val continuation: Continuation<Boolean>,
        context: Context?
    ) : BaseAlertDialog<PayConfirmDialogBinding>(context!!) {
        override fun createViewBinding(layoutInflater: LayoutInflater): PayConfirmDialogBinding {
            return PayConfirmDialogBinding.inflate(layoutInflater)
        }

        override fun onBindingReady(binding: PayConfirmDialogBinding) {
            super.onBindingReady(binding)
            binding.tvMessage.text =
                fragment.getString(StringIds.live_message_pay_confirm_message, count)
            binding.btnCancel.setOnClickListener(
                CancelClickListener(continuation, this@PayConfirmDialog)
            )
            binding.btnConfirm.setOnClickListener(
                ConfirmClickListener(binding, fragment, continuation, this@PayConfirmDialog)
            )
        }
    }

    // ---- audio-link invite dialog ----


    private fun handleAudioLinkInvite(invite: AudioLinkInviteNotify) {
        // Each call builds and shows a new InviteDialog with the transparent bottom-sheet theme.
        val fragmentContext = this.requireContext()
        val inviteDialog = InviteDialog(invite, this, fragmentContext, R.style.TransparentBottomSheetDialogTheme2)
        inviteDialog.show()
    }

    /**
     * Bottom sheet for an audio-link invite from an anchor. The reject button runs onAcceptClick,
     * which sends audioLinkUserReject. The accept button runs onRejectClick, which makes sure
     * RECORD_AUDIO is granted and then sends the accept.
     */
    class InviteDialog(
        private val invite: AudioLinkInviteNotify,
        private val hostFragment: LiveUIFragment,
        context: Context,
        theme: Int
    ) : BaseBottomSheetDialog<AudioLinkInviteBinding>(
        context,
        theme
    ) {
        /**
         * Holds the force-leave dialog once one is shown, and stays null otherwise.
         */
        var dialog: BaseAlertDialog<SimpleDialogBinding>? = null
        /**
         * Lets ForceLeaveDialog close this sheet once the forced accept is done.
         */
        val selfDialog = this@InviteDialog

        override fun createViewBinding(layoutInflater: LayoutInflater): AudioLinkInviteBinding {
            return AudioLinkInviteBinding.inflate(layoutInflater)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // 先加载基本信息
            getBinding().avatar.setUser(invite.anchor)

            hostFragment.viewLifecycleScope.launch {
                // RejectCountdownTicker is given the reject button and this dialog, and runs in
                // the host view's scope.
                RejectCountdownTicker(getBinding().btnReject, hostFragment, selfDialog)()
            }

            // 拒绝按钮：通知后端，成功后关闭弹窗，失败时提示错误
            getBinding().btnReject.setOnClickListener {
                onAcceptClick(it)
            }

            // 接受按钮：检查并请求录音权限，然后通知后端接受
            getBinding().btnAccept.setOnClickListener {
                onRejectClick(it)
            }
        }

        private fun showError(message: String) {
            hostFragment.showToast(message)
        }

        private fun onAcceptClick(view: View) {
            // On success the sheet closes. On failure, ResponseUtils' message goes to a toast and
            // the sheet stays open.
            hostFragment.viewLifecycleScope.launch {
                val resp: Resp<*> = safeApiCall {
                    ApiClient.service.audioLinkUserReject(RoomIdReq(invite.roomId))
                }
                if (ResponseUtils.isSuccess(resp)) {
                    this@InviteDialog.dismiss()
                } else {
                    ResponseUtils.onFailure(resp, hostFragment.resources) {
                        showError(it)
                    }
                }
            }
        }

        private fun onRejectClick(view: View) {
            // Without RECORD_AUDIO, a tap only asks for the permission; a later tap sends the
            // accept.
            if (!hostFragment.hasPermission(Manifest.permission.RECORD_AUDIO)) {
                hostFragment.permissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
                return
            }
            hostFragment.viewLifecycleScope.launch {
                val resp = safeApiCall {
                    // The first attempt sends false. ForceLeaveDialog sends the same request again
                    // with true.
                    ApiClient.service.audioLinkUserAccept(
                        AudioLinkUserAcceptReq(invite.roomId, false)
                    )
                } as Resp<*>

                // 17011：需要先确认强制离开后才能接受
                if (resp.code == 17011) {
                    val confirmDialog = ForceLeaveDialog(
                        hostFragment,
                        this@InviteDialog,
                        invite,
                        hostFragment.requireContext()
                    )
                    confirmDialog.show()
                    dialog = confirmDialog
                } else {
                    // Any code other than 17011 closes the sheet.
                    this@InviteDialog.dismiss()
                }
            }
        }
    }

    /**
     * Confirmation shown when accepting first requires a forced leave. Cancel only closes this
     * dialog and leaves the invite sheet open.
     */
    class ForceLeaveDialog(
        private val hostFragment: LiveUIFragment,
        private val inviteDialog: InviteDialog,
        private val invite: AudioLinkInviteNotify,
        context: Context
    ) : BaseAlertDialog<SimpleDialogBinding>(context) {

        override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding {
            val binding = SimpleDialogBinding.inflate(layoutInflater)
            // The title and message are set while the binding is created, together with both
            // button listeners.
            binding.tvTitle.setText(R.string.guild_force_leave_process_title)
            binding.tvMessage.setText(R.string.guild_force_leave_process_link_message)

            binding.cancelButton.setOnClickListener {
                onCancelClick(it)
            }
            binding.confirmButton.setOnClickListener {
                onConfirmClick(it)
            }

            return binding
        }

        private fun onCancelClick(view: View) {
            this@ForceLeaveDialog.dismiss()
        }

        private fun onConfirmClick(view: View) {
            // Sends the accept with true, then closes both this dialog and the invite sheet
            // whatever the response is.
            hostFragment.viewLifecycleScope.launch {
                safeApiCall {
                    ApiClient.service.audioLinkUserAccept(
                        AudioLinkUserAcceptReq(invite.roomId, true )
                    )}
                this@ForceLeaveDialog.dismiss()
                inviteDialog.selfDialog.dismiss()
            }
        }
    }

    /**
     * Suspends for the life of the view's scope. Every emitted invite opens its own InviteDialog.
     */
    private suspend fun collectInvites() {
        liveViewModel.audioLinkInvite
            .collect { invite ->
                showInvite(invite)
            }
    }

    private fun showInvite(invite: AudioLinkInviteNotify) {
        handleAudioLinkInvite(invite)
    }

}
