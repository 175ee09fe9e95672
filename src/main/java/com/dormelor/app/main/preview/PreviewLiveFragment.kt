/*
 * Plays a live room's stream inside a preview card and keeps its layout in step with the room's
 * state. On resume, openLive joins the RTC room for the feed item, subscribes to the host's video
 * and audio, then starts a loop that polls room status every 1.5 s. applyLiveRoomStatus feeds each
 * status to the link tracker, the PK subscriptions and the countdown bar. It then picks a PK,
 * co-host link or single-host layout, or leaves the room and shows the cover once the room has
 * ended. speakerEnabled is shared state: the mute box, the volume broadcast and every
 * subscribeAudio call read it. onPause undoes what onResume sets up: receiver registration, host
 * subscriptions, link users and the PK opponent.
 */
package com.dormelor.app.main.preview

import coil.request.ImageRequest
import coil.Coil
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.api.ApiClient
import app.live.room.AudioLinkStatusTracker
import app.live.room.RtcAudioLinkListener
import com.dormelor.app.R
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.data.model.AudioLinkUserVideoStatus
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.LiveRoomStatus
import com.dormelor.app.data.model.RoomAudioLinkConfig
import com.dormelor.app.data.model.RoomAudioLinkStatus
import com.dormelor.app.data.model.RoomPKStatusNotify
import com.dormelor.app.live.room.LiveActivity
import com.ss.bytertc.engine.data.VideoOrientation
import com.ss.bytertc.engine.data.VideoRotationMode
import app.common.Logger2
import app.common.NetworkMonitor
import app.common.safeApiCall
import app.binding.FragmentMianPreviewLiveBinding
import app.core.PermissionFlags
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.live.AudioLinkPresenter
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import app.pk.ui.PkCountdownHolder
import app.prefs.FeatureFlags
import app.anchor.RoomWrapper
import app.anchor.RtcPlaybackManager
import app.anchor.VideoConfigurator.applyCaptureConfig
import app.anchor.VideoConfigurator.applyEncoderConfig
import app.anchor.VideoEngineWrapper
import rtc.videoconfig.ResolutionMode

/**
 * 直播预览 Fragment
 */
class PreviewLiveFragment(private val onRendered: () -> Unit = {}) :
    BindingFragment<FragmentMianPreviewLiveBinding>() {
    // Set by openLive after joining the room and null before that, so most methods below return
    // early until a join succeeds.
    var streamController: RoomWrapper? = null

    // Guards onRendered so it fires at most once per fragment instance, even across several
    // resumes.
    private var rendered = false
    // False means remote audio is subscribed with audio off. It is loaded from FeatureFlags in
    // onViewCreated, before any subscription is made.
    private var speakerEnabled: Boolean = false

    // Throws if the arguments lack "data"; newInstance always puts it there.
    val feedItem: FeedItem
        get() = arguments?.getParcelable("data")!!

    /**
     * 音量变化广播接收者，监听音量调高时自动取消静音
     */
    private val volumeReceiver = object : BroadcastReceiver() {
        // Unmutes when the media volume goes up while muted. For example, prev 3, new 5 on
        // STREAM_MUSIC with speakerEnabled false unchecks the box. Missing volume extras default
        // to 0 and 0, so they never pass the prevVolume < newVolume test.
        override fun onReceive(context: Context, intent: Intent) {
            val prevVolume =
                intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 0)
            val newVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0)
            val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)

            // 检查是否为媒体音量（STREAM_MUSIC），且音量调高
            if (intent.action == "android.media.VOLUME_CHANGED_ACTION" &&
                streamType == AudioManager.STREAM_MUSIC &&
                prevVolume < newVolume &&
                !speakerEnabled
            ) {
                // Unchecking fires the listener set in onViewCreated, which flips speakerEnabled,
                // saves it and resubscribes audio.
                binding.cbMute.isChecked = false
            }
        }
    }

    // PK 倒计时持有者
    private val pkBarPresenter by lazy {
        PkCountdownHolder(binding.pkBar)
    }
    // Built and configured only once, on first use: portrait orientation, rotation following the
    // app, capture and encoder settings. Every later call shares this instance.
    private val rtcEngine: VideoEngineWrapper by lazy {
        val rtcVideo = RtcPlaybackManager.getRtcVideo(requireContext())
        rtcVideo.setVideoOrientation(VideoOrientation.PORTRAIT)
        rtcVideo.setVideoRotationMode(VideoRotationMode.FOLLOW_APP)
        rtcVideo.applyCaptureConfig()
        rtcVideo.applyEncoderConfig(requireContext(), ResolutionMode.Normal)
        rtcVideo
    }
    // Waits for the first remote video state after a resume, then cancels itself.
    private var collectJob: Job? = null
    // Only one join may be in flight; openLive cancels the previous one before starting another.
    private var openLiveJob: Job? = null
    // The status polling loop, started by openLive only after a successful join.
    private var checkStatusJob: Job? = null

    // 连麦管理器
    private val audioLinkPresenter by lazy {
        AudioLinkPresenter(binding.liveStreamLayout).apply {
            setOnUserTap {
                // 点击连麦用户等同于点击房间
                binding.root.performClick()
            }
            setOnUserDismiss {
                // 等同于点击房间
                binding.root.performClick()
            }
        }
    }

    // 连麦状态管理器
    private val linkStore by lazy {
        AudioLinkStatusTracker()
    }

    // PK 状态
    private var pkStatus: RoomPKStatusNotify? = null

    // 连麦配置
    val defaultLinkConfig by lazy {
        // Used instead of the server's config when its connectSetting has mode 0.
        RoomAudioLinkConfig(
            false, 1, 0, 0,
            false
        )
    }

    // Once true, showLiveEnded does nothing and the polling loop exits after its next delay.
    private var liveEnded = false

    /**
     * 更新 PK 对方主播并调整 RTC 订阅。
     */
    private fun updatePkAnchors(l: RoomPKStatusNotify?) {
        // The opponent is the first anchor whose id differs from the host's. The result comes from
        // comparing against the stored pkStatus: if there is no opponent now, the old one is
        // unsubscribed; if the opponent changed, the old one is dropped and the new one added; if
        // it is the same, nothing changes. Example: previous B, new C gives B off, C video on, and
        // C audio per speakerEnabled.
        val item = feedItem
        val other = l?.anchors
            ?.firstOrNull { it.user.userId != item.user.userId }
        if (other == null) {
            // 清空状态
            pkStatus?.anchors
                ?.firstOrNull { it.user.userId != item.user.userId }
                ?.let {
                    streamController?.subscribeAudio(it.user.userId, false)
                    streamController?.subscribeVideo(it.user.userId, false)
                }
        } else {
            val prevOther = pkStatus?.anchors
                ?.firstOrNull { it.user.userId != item.user.userId }
            if (prevOther != null) {
                // A matching id means the existing subscriptions are already right, so none are
                // touched.
                if (other.user.userId != prevOther.user.userId) {
                    streamController?.subscribeAudio(prevOther.user.userId, false)
                    streamController?.subscribeVideo(prevOther.user.userId, false)
                    streamController?.subscribeAudio(other.user.userId, speakerEnabled)
                    streamController?.subscribeVideo(other.user.userId, true)
                }
            } else {
                // A guest with no predecessor is subscribed for video, and for audio using the
                // current speakerEnabled value.
                streamController?.subscribeAudio(other.user.userId, speakerEnabled)
                streamController?.subscribeVideo(other.user.userId, true)
            }
        }
        // Stored last so that the next call compares against this status.
        pkStatus = l
    }

    fun cancelCheckStatusJob() {
        checkStatusJob?.cancel()
    }

    private fun invokeRenderedOnce() {
        if (rendered) return
        rendered = true
        onRendered()
    }

    /**
     * 离开 RTC 房间并显示直播结束画面。
     */
    private fun showLiveEnded() {
        // Leaving the room twice is avoided even if several polls report the end.
        if (liveEnded) return
        liveEnded = true
        streamController?.let {
            RtcPlaybackManager.leaveRtcRoom(it, feedItem.roomId)
        }
        // 加载直播封面
        binding.ivLiveEnd.visibility = View.VISIBLE
        val ivLiveEnd = binding.ivLiveEnd
        Coil.imageLoader(ivLiveEnd.context)
            .enqueue(
                ImageRequest.Builder(ivLiveEnd.context)
                    .data(feedItem.cover)
                    .target(ivLiveEnd)
                    .build()
            )
    }

    /**
     * 显示连麦用户画面。
     */
    fun showAudioLinks(
        cfg: RoomAudioLinkConfig,
        pact: RoomAudioLinkStatus?,
        linkPaused: Boolean,
        audioMuted: Boolean
    ) {
        val item = feedItem
        val s = streamController ?: return
        // The link leader comes first in the layout; without link status, the host is the leader.
        val anchorId = pact?.leader ?: item.user.userId
        // The host's own entry always comes first, with the score from the link status or 0.
        val ps = mutableListOf(
            AudioLinkUser(
                item.user, item.user.userId, audioMuted,
                pact?.anchorScore ?: 0L, linkPaused,
                AudioLinkUserVideoStatus(false, true, true)
            )
        )
        pact?.linked?.let { ps.addAll(it) }
        // 将主播放到第一位
        if (ps.isNotEmpty() && ps[0].user.userId != anchorId) {
            val anchorIndex = ps.indexOfFirst { it.user.userId == anchorId }
            if (anchorIndex > 0) {
                val temp = ps[0]
                ps[0] = ps[anchorIndex]
                ps[anchorIndex] = temp
            }
        }
        // The layout flag is cfg.layout == 1. The presenter is also told whether the signed-in
        // user is this host.
        audioLinkPresenter.updateLinkUsers(
            rtcEngine, s, item.roomId,
            cfg.layout == 1, ps,
            item.user.userId == ProfileManager.requireInstance().getUserId(),
            item.user.userId
        )
    }

    /**
     * 显示双方 PK 主播画面。
     */
    fun showPkAnchors(pK: RoomPKStatusNotify) {
        val s = streamController ?: return
        val item = feedItem
        // The host must appear among the anchors and a second anchor must exist; otherwise the PK
        // view is left as it was.
        val host = pK.anchors
            .firstOrNull { it.user.userId == item.user.userId } ?: return
        val guest = pK.anchors
            .firstOrNull { it.user.userId != host.user.userId } ?: return
        audioLinkPresenter.updatePkAnchors(
            rtcEngine, s,
            listOf(
                AudioLinkPresenter.Params(item.user, item.roomId, host.paused),
                AudioLinkPresenter.Params(guest.user, item.roomId, guest.paused)
            )
        )
    }

    /**
     * 重新订阅连麦和 PK 参与者的音频流。
     */
    fun refreshLinkState() {
        // Called after the mute box changes. It re-applies speakerEnabled to the host, the PK
        // opponent, and each linked user except the signed-in user.
        val s = streamController ?: return
        val item = feedItem
        s.subscribeAudio(item.user.userId, speakerEnabled)
        val pkGuest = pkStatus?.anchors?.firstOrNull { it.user.userId != item.user.userId }
        pkGuest?.let { s.subscribeAudio(it.user.userId, speakerEnabled) }
        val curStatus = linkStore.currentStatus
        if (curStatus != null) {
            curStatus.linked.forEach { user ->
                if (user.user.userId != ProfileManager.requireInstance().getUserId()) {
                    // Muted linked users are skipped, so their current subscription stays as it
                    // was.
                    if (!user.mute) {
                        s.subscribeAudio(user.rtcUid, speakerEnabled)
                    }
                }
            }
        }
    }

    /**
     * 只显示主播单人画面。
     */
    fun setLinkEnabled(en: Boolean = true, paused: Boolean = false) {
        val item = feedItem
        val s = streamController ?: return
        audioLinkPresenter.applyLink(
            rtcEngine, s,
            AudioLinkPresenter.Params(item.user, item.roomId, paused),
            false, false
        )
    }

    private fun checkLiveRoomStatus() {
        // The loop is bound to the view's lifecycle, so destroying the view also stops it. While
        // the fragment is not resumed, it only sleeps. A failed call waits 1.5 s and retries,
        // skipping the liveEnded check for that pass.
        checkStatusJob = viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                if (isResumed) {
                    val resp = safeApiCall {
                        ApiClient.service.liveRoomStatus(
                            feedItem.roomId
                        )
                    }
                    if (resp.isError()) {
                        delay(1500)
                        continue
                    }
                    val data = resp.data()
                    applyLiveRoomStatus(data)
                }
                delay(1500)
                // The check follows the delay, so the loop ends at most 1.5 s after the end is
                // seen.
                if (liveEnded) {
                    return@launch
                }
            }
        }
    }

    fun openLive(data: FeedItem) {
        // Both jobs are stopped first, so a second openLive never leaves two joins or two polling
        // loops running.
        openLiveJob?.cancel()
        cancelCheckStatusJob()

        // Any room currently held is released before joining the new one.
        RtcPlaybackManager.releaseCurrentRoom()
        openLiveJob = viewLifecycleScope.launch {
            // On low network quality, the join waits an extra 250 ms.
            if (NetworkMonitor.currentQuality() == NetworkMonitor.QualityLevel.LOW) {
                delay(250)
            }
            // With no token, nothing is joined and no polling starts.
            val token = RtcPlaybackManager.getPlaybackToken() ?: return@launch
            // If the fragment paused during the waits above, the join is skipped; the next
            // onResume calls openLive again.
            if (!isResumed) return@launch
            Logger2.d("PreviewLiveFragment", "openLive: $data, $token")
            streamController = RtcPlaybackManager.getAndJoinRtcRoom(
                rtcEngine, data.roomId, token
            )
            val s = streamController ?: return@launch
            // Starts in the single-host layout; setLinkEnabled uses the same call with false,
            // false.
            audioLinkPresenter.applyLink(
                rtcEngine, s,
                AudioLinkPresenter.Params(data.user, data.roomId, false),
                true, true
            )
            data.user.userId.also { id ->
                s.subscribeVideo(id, true)
                s.subscribeAudio(id, speakerEnabled)
            }
            // Polling starts only here, so applyLiveRoomStatus always runs after streamController
            // has been set by this join.
            checkLiveRoomStatus()
        }

    }

    /**
     * 用最新状态更新 PK 计时和连麦画面。
     */
    fun applyLiveRoomStatus(status: LiveRoomStatus) {
        // A status whose bit 0 is clear ends the preview, and no other state is updated.
        if (!PermissionFlags.hasBit0(status.status)) {
            showLiveEnded()
            return
        }
        val s = streamController
        if (s != null) {
            // The tracker receives a listener built with the current speakerEnabled, so audio for
            // newly linked users follows the mute box.
            linkStore.updateStatus(
                status.linkStatus,
                RtcAudioLinkListener(
                    s, ProfileManager.requireInstance().getUserId(),
                    speakerEnabled
                )
            )
        }
        updatePkAnchors(status.pkStatus)
        // 更新pk倒计时
        pkBarPresenter.bind(feedItem.user.userId, status.pkStatus)
        val pK = status.pkStatus
        val pact = status.linkStatus
        val cfg = pact?.connectSetting
        // The order decides ties: when both PK and link bits are set, the PK view wins. The PK
        // view needs bit 1 or bit 4 plus pkStatus. The link view needs bit 5 plus link status with
        // a connectSetting. Anything else falls back to the single host.
        when {
            // PK 画面
            (PermissionFlags.hasBit1(status.status) || PermissionFlags.hasBit4(status.status))
                && pK != null -> {
                binding.root.setBackgroundResource(R.drawable.bg_item_part_fragment_main_tab_foryou_top_room)
                showPkAnchors(pK)
            }
            // 连麦画面
            PermissionFlags.hasBit5(status.status)
                    && pact != null && cfg != null -> {
                binding.root.setBackgroundResource(R.drawable.bg_item_part_fragment_main_tab_foryou_top_room)
                showAudioLinks(
                    if (cfg.mode == 0) defaultLinkConfig else cfg, pact,
                    status.paused, status.mute == true
                )
            }
            // 无音视频连麦时移除房间背景
            else -> {
                binding.root.background = null
                setLinkEnabled()
            }
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMianPreviewLiveBinding {
        return FragmentMianPreviewLiveBinding.inflate(
            layoutInflater,
            group,
            attachToParent
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops waiting for the first frame once the view is gone, since the job's scope belongs
        // to the old view.
        collectJob?.cancel()
        collectJob = null
    }

    override fun onPause() {
        super.onPause()
        // 取消注册音量变化监听
        context?.unregisterReceiver(volumeReceiver)

        // If no room was joined, only the receiver is undone; there are no subscriptions to drop.
        val s = streamController ?: return
        val uid = feedItem.user.userId
        cancelCheckStatusJob()

        s.subscribeVideo(uid, false)
        s.subscribeAudio(uid, false)

        // A null link status with audio disabled is passed so the tracker drops its current link
        // users.
        linkStore.updateStatus(
            null,
            RtcAudioLinkListener(
                s,
                ProfileManager.requireInstance().getUserId(), false
            )
        )
        // With null, the stored opponent is unsubscribed and pkStatus is cleared, so the next
        // resume subscribes from scratch.
        updatePkAnchors(null)
    }

    override fun onResume() {
        super.onResume()
        // 注册音量变化监听
        context?.registerReceiver(
            volumeReceiver,
            IntentFilter("android.media.VOLUME_CHANGED_ACTION")
        )

        // Each resume rejoins, because onPause dropped the subscriptions.
        openLive(feedItem)

        // The collector stops after the first value it receives. If that value belongs to another
        // room, onRendered is not called during this resume.
        collectJob = viewLifecycleOwner.lifecycleScope.launch {
            RtcPlaybackManager.remoteVideoStateFlowReadOnly
                .collect {
                    if (it.roomId == feedItem.roomId)
                        invokeRenderedOnce()
                    collectJob?.cancel()
                    collectJob = null
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.d("PreviewLiveFragment", "onViewCreated: $feedItem")
        binding.liveStreamLayout.setSpacing(0, 0, 0)
        speakerEnabled = FeatureFlags.liveRoomSpeakerEnabled
        // A checked box means muted, so the box is the inverse of speakerEnabled. The value is
        // persisted in FeatureFlags so it carries over to later previews.
        binding.cbMute.isChecked = !speakerEnabled
        binding.cbMute.setOnCheckedChangeListener { _, isChecked ->
            val newSpeakerEnabled = !isChecked
            speakerEnabled = newSpeakerEnabled
            FeatureFlags.liveRoomSpeakerEnabled = newSpeakerEnabled
            // Resubscribes every current audio stream with the new value, so the change applies at
            // once.
            refreshLinkState()
        }
        // Taps on link users also end here, through performClick in audioLinkPresenter.
        binding.root.setOnClickListener {
            // 进入直播间
            LiveActivity.launch(
                context = requireActivity(), feed = feedItem,
                fromPreview = true,
                feedType = 0
            )
        }
    }

    companion object {
        /**
         * 创建 PreviewLiveFragment 实例。
         *
         * @param data 直播 FeedItem，包含用户信息和房间 ID
         * @param onRendered 首次渲染远程视频时调用
         */
        @MainThread
        fun newInstance(data: FeedItem, onRendered: () -> Unit): PreviewLiveFragment {
            // The feed item goes into the arguments under "data", the key feedItem reads;
            // onRendered goes through the constructor.
            return PreviewLiveFragment(onRendered).apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
        }
    }
}
