/*
 * Drives RTC playback for a live-stream fragment. When the activity-scoped room LiveData emits,
 * onRoomChanged leaves the previous RTC room, rebinds the stream view and calls openLive. openLive
 * fetches a token through the subclass's fetchRtcToken, joins the room and then either applies the
 * matching cached room status or binds a default link. Later status emissions go through
 * applyRoomStatus, which picks a PK, audio-link or plain switch layout. onStop stops publishing
 * and parks the room in pendingFeed when this activity is no longer top of its task, and onStart
 * reopens it through resumePendingLive.
 */
package com.dormelor.app.live.common

import android.app.ActivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.anchor.RoomWrapper
import app.anchor.RtcPlaybackManager
import app.common.Logger
import app.common.NetworkMonitor
import app.core.PermissionFlags
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.LiveRtcTokenData
import com.dormelor.app.data.model.RoomStatusNotify
import gift.ChatViewModel
import app.live.AudioLinkPresenter
import app.live.vm.LiveCommonViewModel
import app.res.StringIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AbsLiveStreamFragment2 : AbsLiveStreamFragment() {

    /**
     * The in-flight open coroutine; hasOpenJob and resumePendingLive treat non-null as an open
     * already running.
     */
    private var openLiveJob: Job? = null

    protected val feedViewModel: LiveCommonViewModel by activityViewModels()
    protected val roomViewModel: ChatViewModel by activityViewModels()

    /**
     * Room id last bound by onRoomChanged; it filters repeated emissions and names the room to
     * leave when switching.
     */
    private var currentRoomId: String? = null

    override fun onDestroy() {
        super.onDestroy()

        // 销毁rtc
        RtcPlaybackManager.releaseVideoResources()

        // Leaving happens only when chatEnabled is exactly false; with null or true the room is
        // kept, but the link status reset and streamView.release still run.
        feedViewModel.room.value?.let{
            if (roomViewModel.chatEnabled.value == false) {
                attachedRtcRoom?.let { rtcRoom ->
                    RtcPlaybackManager.leaveRtcRoom(rtcRoom, it.roomId)
                    rtcRoom.setAudioPublishing(false)
                    rtcRoom.setVideoPublishing(false)
                }
            }
        }

        bindAudioLinkStatus(null)
        streamView.release()
    }

    override val feedItem: FeedItem? get() = feedViewModel.room.value

    /**
     * Set by releaseRtc when stopping; non-null means the next onStart must reopen this room, and
     * resumePendingLive clears it.
     */
    protected var pendingFeed: FeedItem? = null

    override fun onStart() {
        super.onStart()

        if (pendingFeed != null) {
            resumePendingLive()
        }
    }
    
    override fun onStop() {
        super.onStop()
        Logger.info("AbsLiveStreamFragment2", "onStop: ${feedViewModel.room.value?.roomId}")

        // Finds this activity's task and checks whether the activity is still its top; a missing
        // task, another top activity or any exception all lead to releaseRtc, while a still-top
        // activity keeps publishing and leaves pendingFeed untouched.
        try {
            val activityManager = context?.getSystemService(ActivityManager::class.java)
            // RecentTaskInfo.taskId is only available from API 29
            val currentTasksInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activityManager?.appTasks?.firstOrNull {
                    val currentActivity = activity
                    currentActivity != null && it.taskInfo.taskId == currentActivity.taskId
                }?.taskInfo
            } else {
                activityManager?.appTasks?.firstOrNull {
                    val currentActivity = activity
                    currentActivity != null && it.taskInfo.id == currentActivity.taskId
                }?.taskInfo
            }
            if (currentTasksInfo == null) {
                Logger.info("AbsLiveStreamFragment2", "onStop currentTasksInfo == null")
                releaseRtc()
            } else if (currentTasksInfo.topActivity != activity?.componentName) {
                Logger.info("AbsLiveStreamFragment2", "onStop not topActivity")
                releaseRtc()
            }
        } catch (e: Exception) {
            Logger.warn("AbsLiveStreamFragment2", "onStop Exception: ${feedViewModel.room.value?.roomId}, ${e.message}")
            releaseRtc()
        }
    }

    /**
     * Only stops audio and video publishing and records the room; it does not leave the RTC room,
     * and with no current room it does nothing.
     */
    private fun releaseRtc() {
        feedViewModel.room.value?.let {
            pendingFeed = it
            attachedRtcRoom?.let { rtcRoom ->
                rtcRoom.setAudioPublishing(false)
                rtcRoom.setVideoPublishing(false)
            }
        }
    }

    protected val hasOpenJob: Boolean
        get() = openLiveJob != null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Reading the property resolves the lazy activityViewModels delegate here, before the
        // observers below run.
        roomViewModel
        feedViewModel.room.observe(viewLifecycleOwner) { onRoomChanged(it) }
        // A status is applied only when its roomId equals the attached room's roomId2; statuses
        // for other rooms are dropped.
        feedViewModel.roomStatus.observe(viewLifecycleOwner) { roomStatus ->
            attachedRtcRoom?.takeIf { it.roomId2 == roomStatus.roomId }?.let {
                rtcRoom -> applyRoomStatus(rtcRoom, roomStatus)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Gift notifications are collected only while the view is RESUMED; collection is
            // cancelled on pause and restarts on resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                feedViewModel.giftNotify.collect { giftNotify ->
                    streamView.showGift(giftNotify)
                }
            }
        }
    }

    private fun applyRoomStatus(rtcRoom: RoomWrapper, notify: RoomStatusNotify) {
        // In preview with status bit 0 clear, only a plain switch is done, skipping link binding
        // and the theme; otherwise the checks run in order: PK, then audio link mode 1, then plain
        // switch.
        if (feedViewModel.preview && !PermissionFlags.hasBit0(notify.status)) {
            switchRtcRoom(rtcRoom, participantLeadDirectTracks = notify.paused)
            return
        }

        bindAudioLinkStatus(notify.linkStatus)
        if (PermissionFlags.hasBit1(notify.status)) {
            val colorId = -1
            applyThemeBackground(colorId)
        } else {
            // Bit 1 forces theme -1; otherwise the theme comes from the link setting, or 0 when
            // the link status or its setting is null.
            val colorId = notify.linkStatus?.connectSetting?.themeId ?: 0
            applyThemeBackground(colorId)
        }

        val pkStatus = notify.pkStatus
        // PK layout needs bit 1 or bit 4 and a non-null pkStatus; with either flag set but no
        // pkStatus, the audio-link and switch checks still run.
        if ((PermissionFlags.hasBit1(notify.status) || PermissionFlags.hasBit4(notify.status)) && pkStatus != null) {
            updatePkStatus(rtcRoom, pkStatus)
            return
        }
        val linkStatus = notify.linkStatus
        val linkConfig = linkStatus?.connectSetting
        if (linkStatus != null && linkConfig != null && linkConfig.mode == 1) {
            updateAudioLinkUsers(rtcRoom, linkConfig, linkStatus, notify.paused, notify.mute)
            return
        }
        switchRtcRoom(rtcRoom, participantLeadDirectTracks = notify.paused)
    }

    protected open fun openLive(data: FeedItem, immediately: Boolean = false) {
        // Only one open runs at a time; a new call cancels the previous job before launching.
        openLiveJob?.apply {
            cancel()
        }
        lifecycleScope.launch {
            // Padding example on a LOW network: a 100 ms token fetch gives remaining 150, so it
            // waits 150 ms; a 300 ms fetch gives -50, so no wait. On other networks debugDelay is
            // 0 and it never waits.
            val debugDelay = if (NetworkMonitor.currentQuality() == NetworkMonitor.QualityLevel.LOW) 250L else 0L
            val timeStart = System.currentTimeMillis()
            val deferred = fetchRtcToken(data.roomId)
            // 统一出口：计算刚才耗了多少时间，补足 debugDelay
            val timeSpent = System.currentTimeMillis() - timeStart
            val remaining = debugDelay - timeSpent
            
            if (remaining > 0) {
                delay(remaining)
            }
            
            // A null token ends the attempt without joining or changing the attached room.
            if (deferred == null) {
                Logger.warn("AbsLiveStreamFragment2", "openLive failed: token == null")
                return@launch
            }
            
            // The token arrives after a suspension, so the fragment may have left RESUMED
            // meanwhile; then nothing is joined, and pendingFeed is not set here.
            if (!isResumed) {
                return@launch
            }
            
            Logger.info(
                "AbsLiveStreamFragment2",
                "openLive: $data, $deferred",
            )
            // A null join also clears attachedRtcRoom, and onLiveOpened runs only for a non-null
            // room.
            rtcRoom = RtcPlaybackManager.getAndJoinRtcRoom(
                rtcEngine, data.roomId, deferred,
            )
            attachedRtcRoom = rtcRoom
            rtcRoom?.also { rtcRoom ->
                val roomStatus = feedViewModel.roomStatus.value
                // A cached status is used only if it belongs to this room; otherwise the default
                // link with paused false is bound and the texture updated.
                if (roomStatus != null && roomStatus.roomId == data.roomId) {
                    applyRoomStatus(rtcRoom, roomStatus)
                } else {
                    streamView.applyLink(
                        engine = rtcEngine,
                        room = rtcRoom,
                        presenter = AudioLinkPresenter.Params(
                            user = data.user,
                            roomId = data.roomId,
                            paused = false
                        ),
                        shouldUpdateTexture = true,
                        canSubVideo = true,
                    )
                }

                onLiveOpened(data, rtcRoom, immediately)
            }
        }.apply {
            openLiveJob = this
            // The identity check stops a cancelled job's completion from clearing the reference to
            // the newer job that replaced it.
            invokeOnCompletion { if (openLiveJob === this) openLiveJob = null }
        }
    }

    abstract suspend fun fetchRtcToken(roomId: String): LiveRtcTokenData?

    protected open fun onLiveOpened(data: FeedItem, rtcRoom: RoomWrapper, immediately: Boolean) {}

    protected open fun onRoomChanged(feedItem: FeedItem) {
        Logger.info(
            "AbsLiveStreamFragment2",
            "onRoomChanged: $feedItem",
        )
        // The same roomId emitted again is ignored, so no reopen happens.
        if (currentRoomId == feedItem.roomId) return
        // The old room must be left before currentRoomId is overwritten below, since the leave
        // call needs the old id.
        attachedRtcRoom?.let { oldRoom ->
            currentRoomId?.let {
                RtcPlaybackManager.leaveRtcRoom(oldRoom, it)
            }
        }
        streamView.bind(
            rtcEngine = rtcEngine,
            audioLinkParams =  AudioLinkPresenter.Params(
                user = feedItem.user,
                roomId = feedItem.roomId,
                paused = false
            )
        )
        bindAudioLinkStatus(null)
        currentRoomId = feedItem.roomId
        // The labels fade in over 200 ms after a 200 ms delay.
        binding.tvRoomId.text = getString(StringIds.id_s, feedItem.user.nickname)
        binding.tvRoomId.alpha = 0f
        binding.tvRoomId.animate().alpha(1f)
            .setStartDelay(200)
            .setDuration(200)
            .start()
        binding.ivRoomId.alpha = 0f
        binding.ivRoomId.animate().alpha(1f)
            .setStartDelay(200)
            .setDuration(200)
            .start()
        // A null forTest counts as false, so the test badge stays hidden.
        val forTest = feedItem.forTest == true
        binding.tvTestLive.visibility = if (forTest) View.VISIBLE else View.GONE
        if (forTest) {
            binding.tvTestLive.alpha = 0f
            binding.tvTestLive.animate().alpha(1f)
                .setStartDelay(200)
                .setDuration(200)
                .start()
        }

        openLive(feedItem)
    }

    /* open if need */
    fun resumePendingLive() {
        // This acts only when a room is pending and no open is running; while a job is in flight,
        // pendingFeed is kept so a later onStart can retry.
        pendingFeed?.let {
            if (openLiveJob == null) {
                if (!feedViewModel.preview) {
                    streamView.stop()
                }
                // The cached status is reapplied to the previous attached room without checking
                // its roomId.
                feedViewModel.roomStatus.value?.let { roomStatus ->
                    attachedRtcRoom?.let { rtcRoom ->
                        applyRoomStatus(rtcRoom, roomStatus)
                    }
                }
                feedViewModel.updateRoomFrom(it)
                openLive(it, true)
                // pendingFeed is cleared as soon as the open is launched, not when it succeeds, so
                // a failed token fetch does not queue another retry.
                pendingFeed = null
            }
        }
    }

    companion object
}
