/*
 * Runs a live room screen. It decodes the room passed in the launch intent, enters it through
 * LiveCommonViewModel, and keeps the UI in step with chat, mute, kick and room updates from the
 * view models and the message stream. When swiping is allowed and the feed source holds more than
 * one item, a vertical three-page pager places preview pages around the main page; settling on a
 * preview enters that room and snaps back to the middle. Deep-link handlers bound to the lifecycle
 * open rooms, user cards, recharge dialogs and certificate cards from inside the room. The
 * companion keeps process-wide state: the current host's user id, a one-slot cover cache that
 * launch fills and roomBitmap reads, and the jobs used by launchWithRefresh and openPreview.
 */
package com.dormelor.app.live.room


import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BindingActivity
import com.dormelor.app.data.model.FeedItem
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.dormelor.app.adm.FragmentIdentityCert
import com.dormelor.app.adm.FragmentIdentityCertCard
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.SchemeProxy
import com.dormelor.app.data.model.GiftComboFinishNotify
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.JoinRoomNotify
import com.dormelor.app.data.model.RoomChatNotify
import com.dormelor.app.data.model.RoomChatStickerNotify
import com.dormelor.app.data.model.UserMuteStatusNotify
import com.dormelor.app.recharge.RechargeDialogHost
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger2
import app.common.runOnMain
import app.common.safeApiCall
import app.common.scaleTouchSlop
import app.common.setLightStatusBars
import com.dormelor.app.data.api.ApiClient
import gift.ChatViewModel
import kotlinx.coroutines.Job
import app.binding.LiveActivityBinding
import app.ui.sheet.DialogUtils
import app.feed.FeedRegistry
import app.feed.FeedSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.live.vm.LiveCommonViewModel
import app.minigame.MiniGameHelper
import com.dormelor.app.data.model.ResponseUtils
import app.recharge.RechargeSource
import app.recharge.RechargeType
import app.recharge.ShowRechargeDialogData
import app.res.AnimationIds
import app.res.StringIds
import app.data.stream.MessageIds
import app.data.stream.MessageStream
import app.data.stream.getInAppNotificationChannel
import blur.BlurTransformation
import com.dormelor.app.live.common.UserCardFragment
import app.live.RoomManageDialogFragment
import app.core.PermissionFlags
import app.core.UriFilter

/**
 * 直播间页面 Activity
 */
open class LiveActivity : BindingActivity<LiveActivityBinding>() {
    /**
     * Room, room status, open state, kick and mute updates come from here. Its room value is what
     * the admin, deep-link and resume logic act on.
     */
    internal val liveViewModel: LiveCommonViewModel by viewModels()
    /**
     * Receives room notices after they are filtered by room id, and emits the UI state and actions
     * that initUi collects.
     */
    private val chatViewModel: ChatViewModel by viewModels()
    private val rechargeViewModel: RechargeFragmentViewModel by viewModels()

    /**
     * Set by updateCurrentFeed from the intent, from swipes and from every liveViewModel.room
     * change. The notice handlers compare incoming room ids against it.
     */
    var currentFeed: FeedItem? = null
        private set
    /**
     * Decides whether a kick or a failed entry may move to another room instead of closing.
     * enterRoom sets it and onCreate clears it right after the first entry, so it stays false
     * until a room is entered by swiping. exitRoom also reads it to pick the close animation.
     */
    private var autoSwitchEnabled = false
    /**
     * True from the moment a settled preview page starts entering its room until the pager has
     * been snapped back to page 1. Repeated idle callbacks in between are ignored.
     */
    private var switching = false
    /**
     * Room of the latest enterRoom request; an enter result for any other room id is dropped.
     */
    private var pendingFeed: FeedItem? = null

    /**
     * Focus is requested in onResume and abandoned in onDestroy, both with a null listener.
     */
    val audioManager: AudioManager? by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    /**
     * These three extras are written by launch; when they are absent the values are false, false
     * and 0.
     */
    val fromPreview: Boolean by lazy { intent.getBooleanExtra("fromPreview", false) }
    val canSwipe: Boolean by lazy { intent.getBooleanExtra("canSwipe", false) }
    val feedType: Int by lazy { intent.getIntExtra("feedType", 0) }
    /**
     * Resolved once, on first access, from the room id current at that moment. It is non-null only
     * when launch cached a cover for that same room id.
     */
    val roomBitmap: Bitmap? by lazy {
        getCachedBitmap(currentFeed?.roomId ?: "")
    }
    /**
     * Feed source chosen by feedType. Its cached items decide whether swiping and auto-switching
     * are possible.
     */
    val userListStore: FeedSource by lazy {
        FeedRegistry.managerFor(feedType)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): LiveActivityBinding {
        return LiveActivityBinding.inflate(layoutInflater)
    }

    // ==================== Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        RechargeDialogHost.attach(this)

        window?.setLightStatusBars(false)

        // 解析 Feed 数据
        val dataJson = intent.getStringExtra("data")
        // A decoding failure is logged and treated like a missing extra.
        val feed = dataJson?.let {
            try {
                ClientHolder.getMoshi().adapter<FeedItem>().fromJson(it)
            } catch (e: Exception) {
                Logger2.logException("JSON", "fromJson Error", e)
                null
            }
        }

        // Without a decodable feed the method returns before any UI, stream, deep-link or room
        // setup happens.
        feed ?: return

        // The feed is set first because the notice filters and the first enterRoom read
        // currentFeed.
        updateCurrentFeed(feed)
        initUi()
        registerMessageStreams()
        setupInAppNotification()
        registerDeepLinkHandlers()

        // 进入房间
        currentFeed?.let {
            // The flag is cleared after enterRoom sets it. Kicks in this first room, and
            // failed-entry results delivered after this line, therefore close the screen instead
            // of switching.
            enterRoom(it)
            autoSwitchEnabled = false
        }

        // 管理员入口
        ProfileManager.requireInstance().getProfile()?.let { profile ->
            if (profile.isAdmin) {
                // The room is read when the icon is tapped, so the dialog targets whichever room
                // is current at that time, not the one from the intent.
                binding.adminIcon.isVisible = true
                binding.adminIcon.setOnClickListener {
                    liveViewModel.room.value?.let { feed ->
                        RoomManageDialogFragment.newInstance(feed.user.userId).show(supportFragmentManager, "RoomManageDialogFragment")
                    }
                }
            }
        }

        // 显示小游戏
        window.decorView.postDelayed({
            // Read after a 200 ms delay on the decor view. The extra is removed before the dialog
            // opens, so a later run of this block with the same intent, such as after recreation,
            // shows nothing.
            val gameInfo = intent.getSerializableExtra("withMiniGame") as? GameInfoItem<*, *>
            if (gameInfo != null) {
                intent.removeExtra("withMiniGame")
                MiniGameHelper.showDialog(supportFragmentManager, gameInfo)
            }
        }, 200L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes whatever exitRoom has not already removed; after exitRoom the list is empty
        // and this loop does nothing.
        for (subscription in streamSubscriptions) {
            subscription.unsubscribe()
        }
        streamSubscriptions.clear()
        audioManager?.abandonAudioFocus(null)
        // Cleared so that getCurrentUserId reports no host once this screen is gone; onResume sets
        // it again.
        LiveActivity.currentUserId = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        currentFeed?.let {
            // Re-registered on each resume because the field is shared by every instance in the
            // process.
            LiveActivity.currentUserId = it.user.userId
        }

        audioManager?.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)

        // 重新进入房间
        liveViewModel.room.value?.let {
            // Re-enters only when the view model already holds a room, passing the same false flag
            // that enterRoom uses.
            liveViewModel.reEnterRoom(it, false)
        }
    }

    override fun finish() {
        // True when the signed-in user is among the linked users in the current room status. A
        // missing status or link list counts as false.
        val hasLinkUser = liveViewModel.roomStatus.value?.linkStatus?.linked
            ?.any { it.user.userId == ProfileManager.requireInstance().getUserId() } == true

        if (hasLinkUser) {
            // Leaving while linked needs confirmation: exitRoom runs only from the dialog's
            // confirm callback.
            DialogUtils.ShowTwoButtonAlertDialog(
                this,
                getString(StringIds.audio_link_live_exit_confirm_title)
            ) {
                exitRoom()
            }
            return
        }
        // Callers of finish, such as the Exit action, reach exitRoom here. exitRoom calls
        // super.finish directly, so it never loops back into this check.
        exitRoom()
    }

    // ==================== UI Setup ====================

    private fun initUi() {
        // Preview and swipe settings are pushed before the flows are collected. hasMultipleSlots
        // is evaluated once here, against the feed cache as it is at this moment.
        chatViewModel.setFromPreview(fromPreview)
        chatViewModel.setSwipeable(hasMultipleSlots())

        // The state and action flows are collected for the whole lifecycle scope, not only while
        // resumed.
        lifecycleScope.launch {
            chatViewModel.stateFlow
                .collect(StateCollector(this@LiveActivity))
        }

        lifecycleScope.launch {
            chatViewModel.actionFlow
                .collect(ActionCollector(this@LiveActivity))
        }

        lifecycleScope.launch {
            // Mute toasts appear only while the screen is resumed, and collection restarts on each
            // resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                liveViewModel.muteStatus
                    .collect(MuteStatusObserver())
            }
        }

        // ViewModel 事件订阅
        liveViewModel.kicked.observe(this) { kicked ->
            if (kicked.user.userId == ProfileManager.requireInstance().getUserId()) {
                if (kicked.msg.isNotEmpty()) {
                    showToast(kicked.msg)
                }
                // A kick switches rooms only when it is not forced, auto-switch is on and the feed
                // cache is not empty. exitOrSwitchRoom can still close the screen if fewer than
                // two slots are available.
                if (!kicked.forceExit && autoSwitchEnabled && userListStore.getCachedItems().isNotEmpty()) {
                    exitOrSwitchRoom()
                } else {
                    exitRoom()
                }
            }
        }

        // Every room change in the view model, including those from deep links or the game-room
        // switch, becomes the current feed and the key for the notice filters.
        liveViewModel.room.observe(this) { feed ->
            updateCurrentFeed(feed)
        }

        // While isOpen is true, swiping is off and the pager is snapped to the main page.
        liveViewModel.isOpen.observe(this) { isOpen ->
            setInputEnabled(!isOpen)
        }

        // ViewPager 设置
        binding.pager.apply {
            // offscreenPageLimit 1 keeps the neighbouring preview pages built while the main page
            // is shown.
            overScrollMode = View.OVER_SCROLL_NEVER
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_VERTICAL
            scaleTouchSlop(4)
        }

        // The page list is fixed here; it is not rebuilt when the feed cache changes later.
        myAdapter = PageAdapter(supportFragmentManager, lifecycle)

        if (hasMultipleSlots()) {
            // Page layout: 0 is the preview before (-1), 1 is the live room and 2 is the preview
            // after (1). The pager starts on 1 without animation.
            myAdapter.addPage(LivePreviewFragment.Factory.create(-1, feedType))
            myAdapter.addPage(LiveMainFragment())
            myAdapter.addPage(LivePreviewFragment.Factory.create(1, feedType))
            binding.pager.adapter = myAdapter
            setPageSafely(binding.pager, 1, false)

            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // Acts only once a scroll settles. Landing on 0 or 2 enters that preview's
                    // room, and the switch methods then snap back to 1, which matches the else
                    // branch.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        when (binding.pager.currentItem) {
                            0 -> switchToLeftPreview()
                            2 -> switchToRightPreview()
                            else -> {}
                        }
                    }
                }
            })
        } else {
            // With one slot the pager has a single page and no change callback, so the switch
            // methods are never triggered.
            myAdapter.addPage(LiveMainFragment())
            binding.pager.adapter = myAdapter
        }
    }

    // ==================== Room Operations ====================

    fun updateCurrentFeed(feed: FeedItem?) {
        // A null feed clears currentFeed but leaves the companion host id unchanged.
        currentFeed = feed
        if (feed != null) {
            LiveActivity.currentUserId = feed.user.userId
        }
    }

    protected fun enterRoom(feed: FeedItem) {
        // pendingFeed is set before the request so that a result for an older request can be
        // recognised and dropped.
        pendingFeed = feed
        autoSwitchEnabled = true

        liveViewModel.enterRoom(feed, false) { code, msg ->
            if (pendingFeed?.roomId != feed.roomId) return@enterRoom

            // A zero code means success and needs nothing here.
            if (code != 0) {
                showToast(msg.ifEmpty { getString(StringIds.enter_room_failed) })
                // For code 10002 the room is removed from the feed source before the
                // switch-or-exit decision below.
                if (code == 10002) {
                    userListStore.remove(feed.roomId)
                }
                // A negative code always closes the screen. Example: code 10002 with auto-switch
                // on and three cached items removes the room, leaving two, then calls
                // exitOrSwitchRoom, which scrolls to page 2 when canSwipe is set.
                if (code < 0 || !autoSwitchEnabled || userListStore.getCachedItems().isEmpty()) {
                    exitRoom()
                } else {
                    exitOrSwitchRoom()
                }
            }
        }
    }

    private fun exitRoom() {
        // Message stream callbacks are removed here, and in onDestroy for any that remain.
        liveViewModel.leaveRoom(isPreview = false)
        for (subscription in streamSubscriptions) {
            subscription.unsubscribe()
        }
        streamSubscriptions.clear()
        // super.finish skips the linked-user confirmation in this class's finish override.
        super.finish()

        // A missing room status counts as having bit 0 set.
        val hasBit0 = liveViewModel.roomStatus.value?.let { PermissionFlags.hasBit0(it.status) } ?: true
        // The fade-out applies only to screens opened from a preview whose auto-switch flag is
        // off, which means no room has been entered by swiping since onCreate.
        if (fromPreview && !autoSwitchEnabled && hasBit0) {
            overridePendingTransition(0, AnimationIds.fade_out)
        }
    }

    fun exitOrSwitchRoom() {
        // With one slot there is nothing to swipe to, so the screen closes.
        if (!hasMultipleSlots()) {
            exitRoom()
            return
        }
        if (userListStore.getCachedItems().size <= 1) {
            exitRoom()
        } else {
            // The scroll is posted to run after the current work. When it settles on page 2, the
            // page callback calls switchToRightPreview, which enters that preview's room.
            binding.pager.post {
                // 默认滑动到右边的页面
                setPageSafely(binding.pager, 2, true)
            }
        }
    }

    fun trySwitchToGameRoom() {
        lifecycleScope.launch {
            // SpecialRoomFetcher is invoked inside safeApiCall, and a failed response does
            // nothing.
            val resp = safeApiCall { SpecialRoomFetcher(this@LiveActivity)() }
            if (ResponseUtils.isSuccess(resp)) {
                val item = ResponseUtils.data(resp)
                showToastRes(StringIds.auto_enter_game_room)
                // Unlike enterRoom, this path sets neither pendingFeed nor autoSwitchEnabled and
                // only shows a toast on failure. The current feed follows only through a change of
                // liveViewModel.room.
                liveViewModel.enterRoom(item, false) { code, msg ->
                    if (code != 0) {
                        showToast(msg.ifEmpty { getString(StringIds.enter_room_failed) })
                    }
                }
            }
        }
    }

    // ==================== Pager Navigation ====================

    private fun hasMultipleSlots(): Boolean {
        // Example: canSwipe true with two cached items gives true; one item, or canSwipe false,
        // gives false.
        return canSwipe && userListStore.getCachedItems().size > 1
    }

    /**
     * Exceptions from setCurrentItem are swallowed. An animated move is retried once, posted and
     * without animation, while a failed non-animated move is left as is.
     */
    private fun setPageSafely(pager: ViewPager2, index: Int, animated: Boolean) {
        try {
            pager.setCurrentItem(index, animated)
        } catch (e: Exception) {
            if (animated) {
                pager.post { runOnMain { pager.setCurrentItem(index, false) } }
            }
        }
    }

    private fun switchToRightPreview() {
        // Re-entrant idle callbacks are ignored until the snap back finishes.
        if (switching) return
        // Gives up if page 2 is not a preview or the preview has no item yet.
        val fragment = myAdapter.pages[2] as? LivePreviewFragment ?: return
        val feed = fragment.currentItem ?: return

        switching = true
        // currentFeed is updated before enterRoom so that notices for the new room pass the
        // filters right away.
        updateCurrentFeed(feed)
        enterRoom(feed)

        // 滚动停止后回到中间页
        binding.pager.post {
            // If the pager is still scrolling one frame later, the snap is posted once more and
            // then done regardless of the scroll state.
            if (binding.pager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                setPageSafely(binding.pager, 1, false)
                switching = false
            } else {
                binding.pager.post {
                    setPageSafely(binding.pager, 1, false)
                    switching = false
                }
            }
        }
    }

    /**
     * Same steps as switchToRightPreview but for page 0; here the snap is written as a lambda that
     * is then posted.
     */
    private fun switchToLeftPreview() {
        if (switching) return
        val fragment = myAdapter.pages[0] as? LivePreviewFragment ?: return
        val feed = fragment.currentItem ?: return

        switching = true
        updateCurrentFeed(feed)
        enterRoom(feed)

        val snap = {
            if (binding.pager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                setPageSafely(binding.pager, 1, false)
                switching = false
            } else {
                binding.pager.post {
                    setPageSafely(binding.pager, 1, false)
                    switching = false
                }
            }
        }
        binding.pager.post { snap() }
    }

    /**
     * Both the isOpen observer and StateCollector write this flag, and the latest call wins.
     */
    fun setInputEnabled(enabled: Boolean) {
        binding.pager.isUserInputEnabled = enabled
        // Disabling also snaps to page 1, so the user is not left on a preview page while input is
        // off.
        if (!enabled) setPageSafely(binding.pager, 1, false)
    }

    /**
     * Assigned in initUi. The switch methods read pages[0] and pages[2], which exist only in the
     * three-page layout, and that layout is the only one where the page callback that calls them
     * is registered.
     */
    private lateinit var myAdapter: PageAdapter

    // ==================== Deep Link ====================

    private fun registerDeepLinkHandlers() {
        // Live scheme
        with(SchemeProxy) { lifecycle.bindHandler("live", object : UriFilter {
            // Handlers are bound with the activity lifecycle under the scheme names live,
            // userpage, recharge and user_cert_card. Each matches returns true on every path, even
            // when it does nothing.
            override fun matches(data: Uri): Boolean {
                val linkUserId = data.getQueryParameter("linkUserId")
                val userId = data.getQueryParameter("userId")
                val roomId = data.getQueryParameter("id")

                // A link with none of id, userId or linkUserId does nothing.
                if (userId == null && roomId == null && linkUserId == null) return true
                // While isOpen is true, the room cannot be left through a link.
                if (liveViewModel.isOpen.value == true) {
                    showToastRes(StringIds.audio_link_cannot_skip_page)
                    return true
                }
                // Both the room id and the host id must differ to switch. Example: a link with
                // only userId, equal to the current host, gives a null roomId, which differs, but
                // the user ids match, so the already-in-room toast is shown.
                if (liveViewModel.room.value?.roomId != roomId && liveViewModel.room.value?.user?.userId != userId) {
                    lifecycleScope.launch {
                        // The lookup prefers id, then userId, then linkUserId. The returned room
                        // is combined with the response's me part through applyExtended before
                        // entering.
                        val resp = requestRoomExtended(roomId, userId, linkUserId)
                        if (ResponseUtils.isSuccess(resp)) {
                            val roomInfo = ResponseUtils.data(resp)?.let { it.room.applyExtended(it.me) }
                            if (roomInfo != null) {
                                // The message from the enter result is shown as a toast whatever
                                // the code.
                                liveViewModel.enterRoom(roomInfo, false) { _, msg ->
                                    showToast(msg)
                                }
                            }
                        }
                    }
                    return true
                }
                showToastRes(StringIds.already_in_live_room)
                return true
            }
        }) }

        // User page scheme
        with(SchemeProxy) { lifecycle.bindHandler("userpage", object : UriFilter {
            override fun matches(data: Uri): Boolean {
                val userId = data.getQueryParameter("userId")
                val showId = data.getQueryParameter("showId")
                // Needs userId or showId; either may be null when passed to userInfo. A failed
                // lookup shows nothing.
                if (userId == null && showId == null) return true
                lifecycleScope.launch {
                    val info = safeApiCall { ApiClient.service.userInfo(userId, showId) }.data ?: return@launch
                    UserCardFragment.newInstance(info, source = UserCardFragment.Source.FromSchema).show(supportFragmentManager)
                }
                return true
            }
        }) }

        // Recharge page scheme
        with(SchemeProxy) { lifecycle.bindHandler("recharge", object : UriFilter {
            override fun matches(data: Uri): Boolean {
                // Every recharge link opens the same dialog. Query parameters are ignored, and the
                // current time in milliseconds is passed as a string.
                rechargeViewModel.showRechargeDialog(
                    ShowRechargeDialogData(
                        RechargeType.RECHARGE,
                        RechargeSource.LIVE,
                        "${System.currentTimeMillis()}"
                    )
                )
                return true
            }
        }) }

        // User cert card scheme
        with(SchemeProxy) { lifecycle.bindHandler("user_cert_card", object : UriFilter {
            override fun matches(data: Uri): Boolean {
                val userId = data.getQueryParameter("userId")
                val showId = data.getQueryParameter("showId")
                // role and certificate must parse as integers; a non-numeric value is treated as
                // missing.
                val identity = data.getQueryParameter("role")?.toIntOrNull()
                val level = data.getQueryParameter("certificate")?.toIntOrNull()

                if (userId == null && showId == null) return true
                if (identity == null && level == null) return true

                // role wins over certificate when both are present. Any code not listed ends the
                // handler without showing a card.
                val type = when {
                    identity != null -> when (identity) {
                        FragmentIdentityCert.IdentityCertType.Seller.code -> FragmentIdentityCert.IdentityCertType.Seller
                        FragmentIdentityCert.IdentityCertType.ADM.code -> FragmentIdentityCert.IdentityCertType.ADM
                        FragmentIdentityCert.IdentityCertType.Official.code -> FragmentIdentityCert.IdentityCertType.Official
                        else -> return true
                    }
                    else -> {
                        // 证书等级左移 4 位后对应主播认证类型的编码
                        val certIcon = (level ?: 0) shl 4
                        // Example: certificate=2 gives 2 shl 4 = 32, which is then compared with
                        // the two host type codes. level is non-null here because the earlier
                        // check returned when both were null.
                        when (certIcon) {
                            FragmentIdentityCert.IdentityCertType.CertificateHost.code -> FragmentIdentityCert.IdentityCertType.CertificateHost
                            FragmentIdentityCert.IdentityCertType.CertificateStarHost.code -> FragmentIdentityCert.IdentityCertType.CertificateStarHost
                            else -> return true
                        }
                    }
                }
                lifecycleScope.launch {
                    val user = safeApiCall { ApiClient.service.userInfo(userId, showId) }.data ?: return@launch
                    FragmentIdentityCertCard.newInstance(user, type).show(supportFragmentManager)
                }
                return true
            }
        }) }
    }

    // ==================== Message Handling ====================

    private fun registerMessageStreams() {
        // Four notice types are registered, each with a callback that decodes its JSON and hands
        // off to the main thread. Each type and callback pair is recorded in streamSubscriptions
        // so that exitRoom and onDestroy can unsubscribe it.
        val msgStream = MessageStream.orDefault()

        // 观众加入通知
        val joinRoomType = MessageIds.MSG_LIVE_JOIN_ROOM_NOTIFY
        val joinRoomCallback = object : MessageStream.Callback {
            // Timeouts and errors are ignored, here and in the other three callbacks.
            override fun onTimeout() {}

            override fun onResponse(seq: Int, type: Int, data: String) {
                val notify = try {
                    ClientHolder.getMoshi().adapter<JoinRoomNotify>().fromJson(data)
                } catch (e: Exception) {
                    Logger2.logException("JSON", "fromJson Error", e)
                    null
                }
                // Payloads that fail to decode or decode to null are dropped with a warning.
                if (notify == null) {
                    Logger2.warn("MessageStream", "failed to decode json")
                    return
                }
                // MainScope runs on the main dispatcher, so the handler touches the view model and
                // currentFeed from the main thread. Each notice starts its own coroutine.
                MainScope().launch {
                    onJoinRoomNotify(notify, this@LiveActivity)
                }
            }

            override fun onError(error: Throwable) {}
        }
        msgStream.registerEventCallback(joinRoomType, joinRoomCallback)
        // The recorded subscription uses the same type and callback instance that were registered.
        streamSubscriptions.add(MessageStream.Subscription(joinRoomType, joinRoomCallback))

        // 组合礼物结束通知
        val giftComboType = MessageIds.MSG_LIVE_GIFT_COMBO_FINISH_NOTIFY
        val giftComboCallback = object : MessageStream.Callback {
            override fun onTimeout() {}

            override fun onResponse(seq: Int, type: Int, data: String) {
                val notify = try {
                    ClientHolder.getMoshi().adapter<GiftComboFinishNotify>().fromJson(data)
                } catch (e: Exception) {
                    Logger2.logException("JSON", "fromJson Error", e)
                    null
                }
                if (notify == null) {
                    Logger2.warn("MessageStream", "failed to decode json")
                    return
                }
                MainScope().launch {
                    onGiftComboFinish(notify, this@LiveActivity)
                }
            }

            override fun onError(error: Throwable) {}
        }
        msgStream.registerEventCallback(giftComboType, giftComboCallback)
        streamSubscriptions.add(MessageStream.Subscription(giftComboType, giftComboCallback))

        // 聊天消息通知
        val chatType = MessageIds.MSG_LIVE_CHAT_NOTIFY
        val chatCallback = object : MessageStream.Callback {
            override fun onTimeout() {}

            override fun onResponse(seq: Int, type: Int, data: String) {
                val notify = try {
                    ClientHolder.getMoshi().adapter<RoomChatNotify>().fromJson(data)
                } catch (e: Exception) {
                    Logger2.logException("JSON", "fromJson Error", e)
                    null
                }
                if (notify == null) {
                    Logger2.warn("MessageStream", "failed to decode json")
                    return
                }
                MainScope().launch {
                    onRoomChatNotify(notify, this@LiveActivity)
                }
            }

            override fun onError(error: Throwable) {}
        }
        msgStream.registerEventCallback(chatType, chatCallback)
        streamSubscriptions.add(MessageStream.Subscription(chatType, chatCallback))

        // 聊天贴纸消息通知
        val chatStickerType = MessageIds.MSG_LIVE_CHAT_STICKER_NOTIFY
        val chatStickerCallback = object : MessageStream.Callback {
            override fun onTimeout() {}

            override fun onResponse(seq: Int, type: Int, data: String) {
                val notify = try {
                    ClientHolder.getMoshi().adapter<RoomChatStickerNotify>().fromJson(data)
                } catch (e: Exception) {
                    Logger2.logException("JSON", "fromJson Error", e)
                    null
                }
                if (notify == null) {
                    Logger2.warn("MessageStream", "failed to decode json")
                    return
                }
                MainScope().launch {
                    onRoomChatStickerNotify(notify, this@LiveActivity)
                }
            }

            override fun onError(error: Throwable) {}
        }
        msgStream.registerEventCallback(chatStickerType, chatStickerCallback)
        streamSubscriptions.add(MessageStream.Subscription(chatStickerType, chatStickerCallback))
    }

    private fun setupInAppNotification() {
        // The channel is read once. InAppPushSender runs while the screen is resumed and is
        // restarted on each resume.
        val inAppPushes = getInAppNotificationChannel()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                InAppPushSender(inAppPushes, this@LiveActivity)()
            }
        }
    }

    /** Room notices reach the chat only for the room currently shown. */
    private fun onJoinRoomNotify(notify: JoinRoomNotify, activity: LiveActivity) {
        if (notify.roomId == activity.currentFeed?.roomId) {
            Logger2.debug("LiveActivity", "messageStream NotifyRoomEnter=$notify")
            chatViewModel.onJoinRoom(notify)
        }
    }

    private fun onGiftComboFinish(notify: GiftComboFinishNotify, activity: LiveActivity) {
        if (notify.roomId == activity.currentFeed?.roomId) {
            Logger2.debug("LiveActivity", "messageStream GiftComboFinishNotify=$notify")
            chatViewModel.onGiftComboFinish(notify)
        }
    }

    private fun onRoomChatNotify(notify: RoomChatNotify, activity: LiveActivity) {
        if (notify.roomId == activity.currentFeed?.roomId) {
            Logger2.debug("LiveActivity", "messageStream RoomChatNotify=$notify")
            chatViewModel.onRoomChat(notify)
        }
    }

    private fun onRoomChatStickerNotify(notify: RoomChatStickerNotify, activity: LiveActivity) {
        // Unlike the other three handlers, stickers are passed on without a debug log.
        if (notify.roomId == activity.currentFeed?.roomId) {
            chatViewModel.onRoomChatSticker(notify)
        }
    }

    /** Looks the room up by whichever identifier the scheme supplied, in order of preference. */
    private suspend fun requestRoomExtended(roomId: String?, userId: String?, chatUserId: String?) = safeApiCall {
        // The live handler returns before calling this when all three ids are null, so the
        // throwing branch is not reached from there.
        when {
            roomId != null -> ApiClient.service.liveRoomExtended(roomId)
            userId != null -> ApiClient.service.liveRoomExtendedByUserId(userId)
            chatUserId != null -> ApiClient.service.liveRoomExtendedByChatUserId(chatUserId)
            else -> throw IllegalArgumentException()
        }
    }

    private inner class MuteStatusObserver : FlowCollector<UserMuteStatusNotify> {
        override suspend fun emit(value: UserMuteStatusNotify) {
            // Each emission shows a toast, including repeats of the same state.
            if (value.mute) {
                showToast(getString(StringIds.user_room_muted))
            } else {
                showToast(getString(StringIds.user_room_unmuted))
            }
        }
    }

    /** Input (swiping) follows the interaction state: enabled while the room is active. */
    private class StateCollector(private val activity: LiveActivity) : FlowCollector<ChatViewModel.UiState> {
        override suspend fun emit(value: ChatViewModel.UiState) {
            // Swiping is on only when the chat state is active and the room is not open; a null
            // isOpen counts as not open.
            activity.setInputEnabled(value.active && activity.liveViewModel.isOpen.value != true)
        }
    }

    private class ActionCollector(private val activity: LiveActivity) : FlowCollector<ChatViewModel.UiAction> {
        override suspend fun emit(value: ChatViewModel.UiAction) {
            when (value) {
                // Exit goes through finish, so the linked-user confirmation still applies. Actions
                // not listed are ignored.
                ChatViewModel.UiAction.Exit -> activity.finish()
                ChatViewModel.UiAction.SwipeToNext -> activity.exitOrSwitchRoom()
                ChatViewModel.UiAction.SwitchToGameRoom -> activity.trySwitchToGameRoom()
                else -> {}
            }
        }
    }

    // ==================== Message Subscriptions ====================

    private val streamSubscriptions = mutableListOf<MessageStream.Subscription>()

    // ==================== Page Adapter ====================

    class PageAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        // Fragments are created by the caller and kept here; createFragment returns the stored
        // instance for each position.
        private val fragments = arrayListOf<Fragment>()

        // Read-only view of the same list, used by the switch methods to reach the preview pages.
        val pages: List<Fragment>
            get() = fragments

        fun addPage(page: Fragment) {
            fragments.add(page)
        }

        override fun getItemCount() = fragments.size

        override fun createFragment(pos: Int) = fragments[pos]
    }

    // ==================== Companion ====================

    companion object {
        /**
         * Process-wide host id of the last resumed room screen; onDestroy sets it to null.
         */
        private var currentUserId: String? = null
        /**
         * Single slot keyed by room id. Each launch overwrites it, even with a null bitmap.
         */
        private var roomBitmapCache: Pair<String, Bitmap?>? = null

        fun getCachedBitmap(roomId: String): Bitmap? {
            // Example: after launch for room A, asking for room B returns null, while asking for
            // room A returns the stored cover.
            return if (roomBitmapCache?.first == roomId) roomBitmapCache?.second else null
        }

        fun getCurrentUserId(): String? = currentUserId

        fun launch(
            context: Activity,
            feed: FeedItem,
            fromPreview: Boolean,
            canSwipe: Boolean = false,
            feedType: Int = 0,
            bitmap: Bitmap? = null
        ) {
            Logger2.info("LiveActivity", "launch: $feed, fromPreview=$fromPreview, canSwipe=$canSwipe, feedType=$feedType")
            try {
                val intent = Intent(context, LiveActivity::class.java).apply {
                    // The feed travels as Moshi JSON and is decoded again in onCreate; the cover
                    // goes through roomBitmapCache instead of the intent.
                    putExtra("data", ClientHolder.getMoshi().adapter<FeedItem>().toJson(feed))
                    putExtra("fromPreview", fromPreview)
                    putExtra("canSwipe", canSwipe)
                    putExtra("feedType", feedType)
                    roomBitmapCache = Pair(feed.roomId, bitmap)
                }
                context.startActivity(intent)
                if (fromPreview) {
                    // Screens opened from a preview start without an animation.
                    context.overridePendingTransition(0, 0)
                }
            } catch (e: Exception) {
                // Serialisation or start failures are logged and shown as a short toast with the
                // exception message.
                Logger2.error("LiveActivity", "launch: $e")
                Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }

        private var refreshJob: Job? = null
        private var refreshingItem: FeedItem? = null

        /** Refreshes the room data of [item] before opening it; the room only opens if the refresh succeeds. */
        fun launchWithRefresh(
            activity: ComponentActivity,
            withTransition: Boolean,
            fromSwipe: Boolean,
            position: Int,
            cover: Bitmap?,
            item: FeedItem
        ) {
            // refreshingItem and refreshJob describe the request in flight. They are cleared once
            // it finishes, whether or not it succeeded.
            refreshingItem = item
            refreshJob = activity.lifecycleScope.launch {
                val resp = safeApiCall {
                    // The room is fetched by the host's user id, not by room id.
                    ApiClient.service.liveRoomExtendedByUserId(item.user.userId)
                }
                // A failed response opens nothing. On success, fromSwipe becomes canSwipe and
                // feedType stays at its default of 0.
                if (ResponseUtils.isSuccess(resp)) {
                    val data = ResponseUtils.data(resp)
                    val refreshedItem = data.room.applyExtended(data.me)
                    // Without a transition the room opens as from a preview (no animation).
                    launch(activity, refreshedItem, !withTransition, fromSwipe, bitmap = cover)
                }
                refreshJob = null
                refreshingItem = null
            }
        }

        private var previewJob: Job? = null
        private var previewUserId: String? = null

        /**
         * 打开直播间；未传入封面图时先预加载模糊封面
         */
        fun openPreview(
            context: ComponentActivity,
            feed: FeedItem,
            fromPreview: Boolean = false,
            canSwipe: Boolean = false,
            feedType: Int = 0,
            bitmap: Bitmap? = null
        ) {
            // 如果是同一个用户，不要取消任务
            if (previewJob?.isActive == true && previewUserId == feed.user.userId)
                return

            // Without a cover, a blurred copy is requested at original size with memory caching
            // off. The result is not used here, and this method does not wait for it.
            if (bitmap == null) {
                val url = feed.cover
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(url)
                        .transformations(BlurTransformation(context))
                        .memoryCachePolicy(CachePolicy.DISABLED)
                        .size(Size.ORIGINAL)
                        .build()
                )
            }

            // Any pending launch for another user is cancelled before the new one starts.
            previewJob?.cancel()
            previewUserId = feed.user.userId
            previewJob = context.lifecycleScope.launch {
                // LiveActivity.launch runs inside the job, so the job stays active only until that
                // call returns.
                LiveActivity.launch(context, feed, fromPreview, canSwipe, feedType, bitmap)
            }
        }
    }
}
