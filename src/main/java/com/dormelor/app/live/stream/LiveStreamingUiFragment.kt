/*
 * Runs the anchor's side of a live room: it wires the bottom toolbar, PK bars, audio-link seats,
 * gift tray, sticker overlay and fan-club badge to view models shared with the activity, and it
 * reacts to the room's push messages while the view exists. Push callbacks are registered on
 * MessageStream in onViewCreated and recorded in a list. onDestroyView unregisters all of them
 * while the binding is still valid, so a recreated view never receives doubled pushes. Decoded
 * messages are relaunched on the view's lifecycle scope, so handlers run on the main thread and
 * stop with the view. Most view controllers are lazy and attach themselves as lifecycle observers
 * on first read, so they are only read once the binding exists. The nested MenuDialog holds the
 * "more" tools, and the companion helpers take the fragment as an argument so other classes can
 * call them.
 */
package com.dormelor.app.live.stream

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.model.RoomStatusNotify
import com.dormelor.app.live.room.manage.AnchorRoomManageFragment
import com.dormelor.app.setting.SettingLangDialog
import com.dormelor.app.share.ShareHelper
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.binding.StreamExtMenuBinding
import app.common.safeApiCall
import app.ui.sheet.BaseBottomSheetDialog
import app.live.room.LiveRoomFragmentFactory
import com.dormelor.app.live.common.UserCardFragment
import kotlin.coroutines.suspendCoroutine
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import com.dormelor.app.widget.emoji.Emoji
import com.dormelor.app.widget.emoji.EmojiEditText
import app.live.pkmatch.AnchorViewModel
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common.addLifecycleObserver
import app.gift.AnchorStickerOverlay
import app.gift.AnimationViewsController
import app.gift.ImportantInfoViewController
import app.gift.LuckDrawViewController
import app.anchor.RtcPlaybackManager
import app.live.LiveRankCollector
import app.live.chat.MessageTipPresenter
import app.live.chat.RankTopViewController
import app.live.chat.ZaldavanViewController
import app.live.pkmatch.PkMatchingViewModel
import app.live.vm.LiveCommonViewModel
import app.res.StyleIds
import app.settings.SettingsBottomSheet
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.PayResultData
import com.dormelor.app.data.model.User
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import android.graphics.drawable.Drawable
import android.view.View
import app.live.gifttray.GiftTrayViewController
import app.live.redpacket.AnchorRedPacketViewModel
import com.dormelor.app.live.room.giftpanel.GiftPanelFragment
import audiolink.ui.AudioLinkChecker
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.live.stream.audiolink.AudioLinkAnchorBSF
import com.dormelor.app.live.stream.audiolink.AudioLinkAnchorToUserMenuDialog
import com.dormelor.app.minigame.MiniGameListFragment
import app.binding.FollowerItemBinding
import app.binding.LiveStreamingUiBinding
import app.core.PermissionFlags
import app.live.chat.PkAnchorItem
import audiolink.AudioLinkAnchorViewController
import app.live.chat.PkPanelPresenter
import com.dormelor.app.core.ProfileManager
import kotlin.jvm.internal.Ref
import app.common.ClientHolder
import app.common.Logger2
import app.data.stream.MessageIds
import app.data.stream.MessageStream
import com.dormelor.app.core.zaldavan.FlyTextZaldavanData
import com.dormelor.app.data.model.GameWinningNotify
import com.dormelor.app.data.model.GiftComboFinishNotify
import com.dormelor.app.data.model.GlobalUserLuckDrawNotify
import com.dormelor.app.data.model.JoinRoomNotify
import com.dormelor.app.data.model.NotifyRankTopUpdate
import com.dormelor.app.data.model.RoomChatStickerNotify
import com.dormelor.app.data.model.RoomFollowNotify
import com.dormelor.app.data.model.RoomIntroductionNotify
import com.dormelor.app.data.model.RoomLikeNotify
import com.dormelor.app.data.model.RoomUserLvUpNotify
import com.dormelor.app.data.model.SystemMessageNotify
import com.dormelor.app.data.model.UserFansLevelUpNotify
import com.dormelor.app.data.model.UserJoinFansclubNotify
import com.dormelor.app.data.model.UserPlayingGameNotify
import com.squareup.moshi.adapter
import kotlinx.coroutines.MainScope

/**
 * 直播拉流UI
 */
class LiveStreamingUiFragment : BindingFragment<LiveStreamingUiBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        LiveStreamingUiBinding.inflate(inflater, container, attachToRoot)

    /**
     * activityViewModels gives the same instances the activity and its other fragments use, so
     * this state outlives the fragment's view and is shared with the room's other panels.
     */
    val streamViewModel by activityViewModels<AnchorViewModel>()
    val liveRoomViewModel by activityViewModels<LiveCommonViewModel>()
    val rechargeViewModel by activityViewModels<RechargeFragmentViewModel>()
    val pkViewModel by activityViewModels<PkMatchingViewModel>()
    val redPacketViewModel by activityViewModels<AnchorRedPacketViewModel>()
    val stickerViewModel by activityViewModels<app.live.pkmatch.AnchorStickerConfigViewModel>()

    /**
     * Lazy, so the binding is read on first use, not when the fragment is constructed.
     */
    private val anchorStickerController by lazy { AnchorStickerOverlay(binding.anchorSticker) }
    /**
     * The value returned by addLifecycleObserver is kept as the controller, so the first read both
     * builds it and registers it on the fragment's lifecycle, not the view's.
     */
    val messageListController by lazy { lifecycle.addLifecycleObserver(MessageTipPresenter(binding.messageView)) }
    val animationController by lazy {
        lifecycle.addLifecycleObserver(AnimationViewsController(binding.svgaView, binding.vapAnimView))
    }
    val importantInfoController by lazy { lifecycle.addLifecycleObserver(ImportantInfoViewController(binding.importantInfo)) }
    val rankTopController by lazy { lifecycle.addLifecycleObserver(RankTopViewController(binding.rankTop)) }
    val zaldavanController by lazy { lifecycle.addLifecycleObserver(ZaldavanViewController(binding.zaldavan)) }
    val luckDrawController by lazy {
        // Not registered as a lifecycle observer, unlike its neighbours; inside apply, this is the
        // controller, so the listener is given the fragment through the labelled this.
        LuckDrawViewController(binding.luckDraw, this).apply { listener = UserSelectionListener(this@LiveStreamingUiFragment) }
    }

    val giftTrayController by lazy {
        // The tray gets the fragment as well as its view, plus a GiftEventListener that routes
        // tray events back to this fragment.
        lifecycle.addLifecycleObserver(GiftTrayViewController(this, binding.giftTray, GiftEventListener(this)))
    }

    /** A linked user's seat opens the anchor's menu for that user. */
    fun onAudioLinkUserClick(user: AudioLinkUser) = AudioLinkAnchorToUserMenuDialog.show(
        childFragmentManager, user, liveRoomViewModel.getRoomId(), liveRoomViewModel.roomStatus.value?.linkStatus?.leader,
        AudioLinkChecker.isLiveAudioLinkOn(liveRoomViewModel.roomStatus), ::onUserCardRequested
    )

    /** Opens the anchor's audio link sheet (requests, invites, settings). */
    fun onAudioLinkAnchorRequested() = AudioLinkAnchorBSF().show(childFragmentManager, "audio_link_anchor")

    /** Registered at construction; reports the PayMoneyActivity result to the recharge flow. */
    val payResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // On success the order number is outTradeNo, falling back to tradeNo only when
            // outTradeNo is present but empty; for example outTradeNo "" and tradeNo "T1" report
            // "T1", while a missing outTradeNo reports null with no fallback.
            if (result.resultCode == Activity.RESULT_OK) {
                val orderNo = data?.getStringExtra("outTradeNo")?.ifEmpty { data.getStringExtra("tradeNo") }
                rechargeViewModel.onPayResult(
                    PayResultData(orderNo, data?.getStringExtra("tradeToken"), data?.getStringExtra("status"))
                )
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                // A cancelled payment reports only tradeNo, with null token and status; any other
                // result code reports nothing to the recharge view model.
                rechargeViewModel.onPayResult(PayResultData(data?.getStringExtra("tradeNo"), null, null))
            }
        }

    /** The anchor's bottom bar: more (room tools), audio link, PK (menu while in a PK, else matching), games; close ends the live. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        binding.toolBar.moreButton.setOnClickListener { showStreamExtMenuFragment() }
        binding.toolBar.btnAudioLink.setOnClickListener { onAudioLinkAnchorRequested() }
        binding.toolBar.btnPk.setOnClickListener {
            if (liveRoomViewModel.roomStatus.value?.pkStatus != null) FragmentInPkMenu.create().show(childFragmentManager)
            else PkMatchingFragment().show(childFragmentManager)
        }
        binding.toolBar.btnGame.setOnClickListener { MiniGameListFragment().show(childFragmentManager) }
        // A PK shows its bars while the room status carries one (fighting: bit 1, result: bit 4); a refused invite toasts.
        val pk = PkPanelPresenter(liveRoomViewModel, binding.pkResult, PkAnchorItem(FollowerItemBinding.bind(binding.pkAnchorInfo.root)), binding.pkBar, binding.pkInfoBar, requireContext())
        // Registered on the view lifecycle, so the presenter is dropped with the view and a fresh
        // one is built for the next view.
        viewLifecycleOwner.lifecycle.addLifecycleObserver(pk)
        // The linked guests' seats (tap: the anchor's menu for that guest) follow the room status too.
        val link = viewLifecycleOwner.lifecycle.addLifecycleObserver(AudioLinkAnchorViewController(binding.audioLink, AudioLinkUserListener(this)))
        val pkViews = listOf(binding.pkBar.root, binding.pkInfoBar.root, binding.pkAnchorInfo.root, binding.pkResult)
        pkViews.forEach { it.isVisible = false } // the anchor's room status comes with the first push
        // Each status update refreshes the linked seats first and then decides the PK views, all
        // four at once.
        liveRoomViewModel.roomStatus.observe(viewLifecycleOwner) { status ->
            link.updateRoomStatus(status)
            // pkStatus counts only while either flag is set in status; a status that carries a
            // pkStatus with neither flag gives null here, which hides the PK views.
            val pkStatus = status.pkStatus?.takeIf { PermissionFlags.hasBit1(status.status) || PermissionFlags.hasBit4(status.status) }
            pkViews.forEach { it.isVisible = pkStatus != null }
            // The presenter is told whether the first flag is set and gets the current user's id,
            // the anchor's here, along with the PK state.
            if (pkStatus != null) pk.bindPkStatus(PermissionFlags.hasBit1(status.status), ProfileManager.requireInstance().getUserId(), pkStatus)
        }
        // Launched on the view scope, so the PK confirm collection is cancelled when the view is
        // destroyed and started again with the next view.
        viewLifecycleScope.launch { PkConfirmCollectJob(this@LiveStreamingUiFragment).run() }
        // The room's gift pushes fill the gift tray's slots (tap: luck draw, long press: chest).
        giftTrayController.bindSlots()
        viewLifecycleScope.launch { collectSendGiftNotify() }
        // The fan club badge loads the anchor's club and opens its sheet; a tap while it loads is ignored.
        val fanClubLoading = Ref.BooleanRef()
        binding.anchorInfo.btnFanClub.setOnClickListener {
            if (fanClubLoading.element) return@setOnClickListener
            fanClubLoading.element = true
            viewLifecycleScope.launch { FanClubInfoLoader(this@LiveStreamingUiFragment, fanClubLoading).load() }
        }
        // Speaking levels from the RTC playback stream feed LiveRankCollector, keyed by the
        // anchor's own user id, for the view's lifetime.
        viewLifecycleScope.launch { RtcPlaybackManager.audioLevelsFlowReadOnly.collect(LiveRankCollector(streamViewModel, ProfileManager.requireInstance().getUserId())) }
        // A sticker chosen in the sticker sheet goes on the stream (centred) and to the server.
        viewLifecycleScope.launch { stickerViewModel.stickerFlow.collect {
            // The pair 0.5f, 0.5f here and in the server call below is the same centred position,
            // so the overlay and the server stay in step.
            anchorStickerController.updateSticker(com.dormelor.app.data.model.AnchorStickerData(it, listOf(0.5f, 0.5f)))
            stickerViewModel.updateAnchorSticker(it, "", 0.5f, 0.5f) } }
        // The room's pushes (chat, entrances, gifts, likes, follows, notices, draws) for the view's lifetime, on the viewer's room's ids.
        subscribe(MessageIds.MSG_LIVE_CHAT_NOTIFY, RoomChatEventCallback(binding, this))
        subscribeMessage<JoinRoomNotify>(MessageIds.MSG_LIVE_JOIN_ROOM_NOTIFY) { JoinRoomHandler(it, this).run() }
        subscribeMessage<GiftComboFinishNotify>(MessageIds.MSG_LIVE_GIFT_COMBO_FINISH_NOTIFY) { GiftComboFinishHandler(it, this).handle() }
        subscribeMessage<RoomChatStickerNotify>(MessageIds.MSG_LIVE_CHAT_STICKER_NOTIFY) { onStickerNotify(it) }
        subscribeMessage<SystemMessageNotify>(MessageIds.systemMessage) { SystemMessageHandler(it, this).handle() }
        subscribeMessage<RoomLikeNotify>(MessageIds.roomLike) { LikeNotifyHandler(it, this).run() }
        subscribeMessage<RoomFollowNotify>(MessageIds.roomFollow) { onFollowNotify(it) }
        subscribeMessage<NotifyRankTopUpdate>(MessageIds.rankTopUpdate) { RankTopUpdateHandler(it, this).run() }
        subscribeMessage<GlobalUserLuckDrawNotify>(MessageIds.globalLuckDraw) { GlobalLuckDrawHandler(it, this).run() }
        // Both luck-draw ids decode the same notify type but go to different handlers: a global
        // banner and a draw in this room.
        subscribeMessage<GlobalUserLuckDrawNotify>(MessageIds.userLuckDraw) { LuckDrawNotifyHandler(it, this).handle() }
        subscribeMessage<FlyTextZaldavanData>(MessageIds.flyTextZaldavan) { FlyTextZaldavanJob(it, this).run() }
        subscribeMessage<RoomIntroductionNotify>(MessageIds.roomIntroduction) { messageRoomIntroductionCallback(it, this) }
        subscribeMessage<RoomUserLvUpNotify>(MessageIds.userLevelUp) { RoomUserLvUpHandler(it, this).handle() }
        subscribeMessage<UserPlayingGameNotify>(MessageIds.userPlayingGame) { playingGameCallback(it, this) }
        subscribeMessage<GameWinningNotify>(MessageIds.gameWinning) { gameWinningNotifyCallback(it, this) }
        subscribeMessage<UserJoinFansclubNotify>(MessageIds.joinFansClub) { fansclubJoinCallback(it, this) }
        subscribeMessage<UserFansLevelUpNotify>(MessageIds.fansLevelUp) { FansLevelUpHandler(it, this).run() }
    }

    /**
     * Every registration made through subscribe, so onDestroyView can undo each one; it is cleared
     * there because onViewCreated registers again for each new view.
     */
    private val subscriptions = ArrayList<MessageStream.Subscription>()

    private fun subscribe(cmd: UInt, callback: MessageStream.Callback) {
        // Registered first and then recorded, so every recorded subscription matches a live
        // registration.
        MessageStream.orDefault().registerEventCallback(cmd, callback)
        subscriptions.add(MessageStream.Subscription(cmd, callback))
    }

    /** Decodes a push of type T and hands it to [onReceive] on the main thread; a message that fails to decode is logged and dropped. */
    private inline fun <reified T : Any> subscribeMessage(cmd: UInt, crossinline onReceive: (T) -> Unit) = subscribe(cmd, object : MessageStream.Callback {
        // Captured once when the callback is built in onViewCreated, while the view exists,
        // instead of reading viewLifecycleOwner later when a push arrives.
        private val viewScope = viewLifecycleOwner.lifecycleScope
        // Timeouts and errors from the stream are ignored for pushes.
        override fun onTimeout() {}
        override fun onError(error: Throwable) {}
        override fun onResponse(seq: Int, type: Int, data: String) {
            // Moshi's reified adapter decodes data as T; any exception is logged and turned into
            // null.
            val message = try { ClientHolder.getMoshi().adapter<T>().fromJson(data) } catch (e: Exception) { Logger2.e("JSON", "fromJson Error", e); null }
            // A null result, from a decoding error or a JSON null payload, is dropped; otherwise
            // the handler runs on the view scope, so it never runs after the view is gone.
            if (message == null) Logger2.i("MessageStream", "failed to decode json") else viewScope.launch { onReceive(message) }
        }
    })

    override fun onDestroyView() {
        // Unsubscribing before super keeps pushes from reaching handlers while the binding is torn
        // down.
        subscriptions.forEach { it.unsubscribe() }
        subscriptions.clear()
        // The gift effect view is released here, with the view, rather than when the fragment is
        // destroyed.
        binding.giftEffectView.release()
        super.onDestroyView()
    }

    /** Opens the card of [user] (chat line, lucky draw, gift tray). */
    fun onUserCardRequested(user: User) {
        UserCardFragment.newInstance(user, true).show(childFragmentManager)
    }

    /** A long press on a user opens the input with a mention of them. */
    fun onUserLongPressed(user: User) {
        MessageInputDialog(this, user, requireContext(), StyleIds.ShadowBottomSheetDialogTheme).show()
    }

    /** Closes every dialog shown on [fragmentManager] before another one opens. */
    /** Sends the typed text (with its @mentions) as a chat message of the given pay type. */
    fun onEmojiSend(payType: Int, editText: EmojiEditText) {
        // Blank text returns early without clearing the field, so nothing is lost and nothing is
        // sent.
        val text = editText.getSendingText()
        if (text.isBlank()) return
        val mentions = editText.getQuoteUsers() ?: emptyList()
        // The field is cleared before the send is launched, so a second tap during a slow send
        // sees blank text and sends nothing.
        editText.setText(null)
        viewLifecycleScope.launch { SendInputMessageTask(payType, this@LiveStreamingUiFragment, text, mentions).run() }
    }

    /** Shows the gift panel of the current room on tab [position] (-1: the default tab). */
    fun openGiftPanelFromState(position: Int) {
        // With no current room the panel is not shown.
        val room = liveRoomViewModel.room.value ?: return
        // The panel already in the container is reused; otherwise a new one is added with
        // commitNow, so it is attached before setup is called on it.
        val panel = childFragmentManager.findFragmentById(binding.giftPanelContainer.id) as? GiftPanelFragment
            ?: GiftPanelFragment().also { childFragmentManager.beginTransaction().replace(binding.giftPanelContainer.id, it).commitNow() }
        // The room id and the anchor's user id come from the same room snapshot read above.
        panel.setup(room.roomId, room.user.userId, position)
        binding.giftPanelContainer.isVisible = true
    }

    fun dismissAllDialogs(fragmentManager: FragmentManager) {
        // Only DialogFragments among the manager's fragments are closed; dismissAllowingStateLoss
        // lets this run even after the state has been saved.
        fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    /** Re-enters the current room, which reloads its state and stream. */
    fun reloadStream() {
        // Does nothing while no room is loaded.
        liveRoomViewModel.room.value?.let { liveRoomViewModel.reEnterRoom(it, true) }
    }

    private fun showStreamExtMenuFragment() {
        MenuDialog(this, requireContext(), StyleIds.ShadowBottomSheetDialogTheme).show()
    }

    /**
     * 直播拉流更多功能菜单弹窗
     *
     */
    class MenuDialog(
        val fragment: LiveStreamingUiFragment, context: Context, themeResId: Int
    ) : BaseBottomSheetDialog<StreamExtMenuBinding>(context, themeResId) {

        /**
         * The running pause toggle, kept so repeated taps on pause do not start a second toggle.
         */
        private var job: Job? = null

        override fun createViewBinding(inflater: LayoutInflater): StreamExtMenuBinding {
            return StreamExtMenuBinding.inflate(inflater)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val binding = getBinding()
            binding.flTasks.setOnClickListener {
                LiveRoomFragmentFactory.createAnchorTaskFragment()
                    .show(fragment.childFragmentManager)
                dismiss()
            }
            // Manage, notice and translation open on the parent fragment manager, while tasks,
            // decor, stickers and theme open on this fragment's child manager.
            binding.flManage.setOnClickListener {
                //管理
                AnchorRoomManageFragment.newInstance(fragment.liveRoomViewModel.getRoomId())
                    .show(fragment.parentFragmentManager)
                dismiss()
            }
            binding.flIntro.setOnClickListener {
                //公告
                LiveIntroSettingFragment.newInstance()
                    .show(fragment.parentFragmentManager)
                dismiss()
            }
            binding.flPause.setOnClickListener {
                // Pause leaves the menu open; pauseToggleCoroutine is handed the dialog itself.
                launchCoroutine()
            }
            binding.flDecor.setOnClickListener {
                DecorMenuFragment.create().show(fragment.childFragmentManager, "decor_menu")
                dismiss()
            }
            binding.flShare.setOnClickListener {
                //分享
                lifecycleScope.launch {
                    // The menu is dismissed only after a successful request; on failure it stays
                    // open, and on success with no room loaded it closes without sharing.
                    safeApiCall { shareEntranceRequest(fragment) }.let {
                        if (ResponseUtils.isSuccess(it)) {
                            val data = ResponseUtils.data(it)
                            fragment.liveRoomViewModel.room.value?.user?.let { anchor ->
                                ShareHelper.shareLink(
                                    fragment.requireActivity(),
                                    fragment.getString(StringIds.app_name),
                                    data.title,
                                    data.url,
                                    anchor
                                )
                            }
                            dismiss()
                        }
                    }
                }
            }
            binding.flComment.setOnClickListener {
                // This entry re-enters the room through reloadStream rather than opening comments.
                fragment.reloadStream()
                dismiss()
            }
            binding.flFlip.setOnClickListener {
                fragment.streamViewModel.flipCamera()
                dismiss()
            }
            binding.flMirror.setOnClickListener {
                fragment.streamViewModel.toggleMirror()
                dismiss()
            }
            binding.flTranslate.setOnClickListener {
                SettingLangDialog.newInstance()
                    .show(fragment.parentFragmentManager, "SettingLangSelectDialog")
                dismiss()
            }
            // The label and icon are read once, when the dialog is created; every mute tap
            // dismisses the menu, so the next menu reads the new state. For example, muted true
            // shows the unmute text with ic_voice.
            val muted = fragment.streamViewModel.isMuted.value == true
            binding.tvMute.setText(
                if (muted) StringIds.btn_anchor_unmute_self else StringIds.btn_anchor_mute_self
            )
            binding.ivMute.setImageResource(
                if (muted) {
                    Drawables.ic_voice
                } else {
                    Drawables.ic_mute
                }
            )
            binding.flMute.setOnClickListener {
                //屏蔽自己
                if (fragment.streamViewModel.isMuted.value == true) {
                    fragment.streamViewModel.unmute()
                } else {
                    fragment.streamViewModel.mute()
                }
                dismiss()
            }
            binding.flLiveConfig.setOnClickListener {
                SettingsBottomSheet(fragment.requireContext()).show()
                dismiss()
            }
            binding.flSticker.setOnClickListener {
                AnchorStickerConfigFragment().show(fragment.childFragmentManager, "anchor_sticker")
                dismiss()
            }
            //直播主题
            val roomStatus = fragment.liveRoomViewModel.roomStatus.value
            // Assigning isGone makes run return Unit, never null, so the fallback below runs only
            // when roomStatus, linkStatus or connectSetting is null; mode 0 hides the theme entry,
            // and any other mode shows it.
            roomStatus?.linkStatus?.connectSetting?.run {
                binding.flLiveTheme.isGone = mode == 0
            } ?: kotlin.run {
                binding.flLiveTheme.isVisible = true
            }
            binding.flLiveTheme.setOnClickListener {
                val dialog = LiveStreamThemeConfigDialog()
                dialog.show(fragment.childFragmentManager)
                dismiss()
            }
        }

        private fun launchCoroutine() {
            // A null job gives null, not false, so the first tap always goes through; later taps
            // are ignored until the running toggle completes.
            if (job?.isCompleted == false) return
            // Launched on the dialog's own scope.
            job = lifecycleScope.launch {
                pauseToggleCoroutine(fragment, this@MenuDialog)
            }
        }
    }

    class RoomClosedCollector(private val fragment: LiveStreamingUiFragment) : FlowCollector<RoomStatusNotify> {
        /**
         * Every emitted status finishes the activity, whatever its content; when the fragment is
         * no longer attached, activity is null and nothing happens.
         */
        override suspend fun emit(value: RoomStatusNotify) {
            fragment.apply {
                activity?.finish()
            }
        }
    }
    companion object {
        /** Flies a quick-sent gift from [start] to the gift tray. */
        fun playGiftEffect(fragment: LiveStreamingUiFragment, start: IntArray, drawable: Drawable) {
            // The end point is read in screen coordinates, so start must be in screen coordinates
            // too.
            val root = fragment.binding.giftTray.root
            val end = IntArray(2)
            root.getLocationOnScreen(end)
            // The target is 60% across and 70% down the tray. For example, a tray at (100, 1500)
            // that is 200 by 100 gives an end point of (220, 1570).
            end[0] += (root.width * 0.6f).toInt()
            end[1] += (root.height * 0.7f).toInt()
            fragment.binding.comboAnimationView.play(drawable, start, end)
        }

        fun hideGiftPanel(fragment: LiveStreamingUiFragment) {
            // Only the container is hidden; the panel fragment stays attached and is reused by
            // openGiftPanelFromState.
            fragment.binding.giftPanelContainer.isVisible = false
        }

        /** Stickers from the input board are sent straight to the room chat. */
        fun onEmojiSelected(fragment: LiveStreamingUiFragment, emoji: Emoji) {
            // Sent on the view scope, so the send is cancelled if the view goes away first.
            fragment.viewLifecycleScope.launch { fragment.liveRoomViewModel.sendChatSticker(emoji) }
        }

        /**
         * Asks before a paid message (500, 1000 or 2000 for types 1 to 3) unless the user chose not
         * to be asked again; true means send.
         */
        suspend fun awaitPromptDelay(fragment: LiveStreamingUiFragment, payType: Int): Boolean {
            // Once the user has confirmed and the preference is set, every paid message is sent
            // without asking.
            if (fragment.fragmentPrefs.get(PrefKey.liveMessagePayConfirmedKey, false)) return true
            // Types other than 1 to 3 still show the dialog, but with an amount of 0.
            val amount = when (payType) { 1 -> 500; 2 -> 1000; 3 -> 2000; else -> 0 }
            // The caller stays suspended until the dialog resumes this continuation, which it may
            // do only once.
            return suspendCoroutine { PayConfirmDialog(fragment, amount, it, fragment.context).show() }
        }
    }
}
