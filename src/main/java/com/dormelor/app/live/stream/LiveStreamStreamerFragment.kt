/*
 * Runs the anchor side of a live room by turning view-model state into calls on the RTC engine and
 * the joined room: starting and stopping camera and mic capture, setting mirroring, publishing
 * streams and forwarding the stream to a PK opponent's room. Each room emission fetches a publish
 * token, joins that room and stores it in attachedRtcRoom. The audio link config is then applied
 * to the joined room. Capture follows the lifecycle (onStart/onStop) and the pageSource,
 * liveStarted and isMuted values. forwardStreamId is shared by startForwardStream and
 * stopForwardStream: PK updates start a forward, while room switches and link-user updates stop
 * it. While the view is resumed, a loop sends a heartbeat.
 */
package com.dormelor.app.live.stream

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.live.pkmatch.AnchorViewModel
import audiolink.ui.AudioLinkChecker
import camera.CameraType
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.LiveHeartBeatReq
import com.dormelor.app.data.model.LiveRtcTokenData
import com.dormelor.app.data.model.RoomAudioLinkConfig
import com.dormelor.app.data.model.RoomAudioLinkStatus
import com.dormelor.app.data.model.RoomPKStatusNotify
import com.dormelor.app.data.model.User
import com.dormelor.app.live.common.AbsLiveStreamFragment2
import com.dormelor.app.live.common.AudioLinkUserRankingFragmentDialog
import com.dormelor.app.live.common.UserCardFragment
import com.dormelor.app.live.stream.audiolink.AudioLinkAnchorBSF
import com.dormelor.app.live.stream.audiolink.AudioLinkAnchorToSelfMenuDialog
import com.dormelor.app.live.stream.audiolink.AudioLinkAnchorToUserMenuDialog
import com.ss.bytertc.engine.data.ForwardStreamInfo
import com.ss.bytertc.engine.data.MirrorType
import app.common.Logger2
import app.common.safeApiCall
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.live.AudioLinkPresenter
import app.res.StringIds
import app.anchor.RoomWrapper
import app.anchor.RtcPlaybackManager
import app.anchor.findFirstOtherAnchor
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import app.live.warning.LiveStreamWarningDialog

class LiveStreamStreamerFragment : AbsLiveStreamFragment2() {

    companion object {
        private const val TAG = "LiveStreamStreamerFragment"
    }

    /**
     * Scoped to the activity, so every fragment of the same activity reads and writes the same
     * anchor state.
     */
    private val streamViewModel: AnchorViewModel by activityViewModels()
    private val audioLinkConfigObserver = AudioLinkConfigObserver()
    /**
     * Room id the stream is being forwarded to, or null when there is no forward; it blocks a
     * repeat start for the same room and lets the async token fetch see a stop that happened
     * meanwhile.
     */
    private var forwardStreamId: String? = null
    /**
     * Room last bound by onRoomChanged, used to skip rebinding the same room.
     */
    private var currentFeedId: String? = null

    override fun onDestroy() {
        super.onDestroy()

        // Leaves the room only if one was joined; a fragment that never joined does nothing here.
        attachedRtcRoom?.let {
            RtcPlaybackManager.leaveRtcRoom(it, feedViewModel.getRoomId())
        }
    }

    override fun onStart() {
        super.onStart()
        Logger2.info(TAG, "onStart")
        // Capture resumes on start only when the page is in Live mode, so other page sources stay
        // without camera and mic.
        if (streamViewModel.pageSource.value == AnchorViewModel.PageSourceType.Live) {
            startRecording()
        }
    }

    override fun onStop() {
        super.onStop()
        Logger2.info(TAG, "onPause")
        // Capture stops on stop unless the doNotSwitchThreadKey pref is set; it defaults to false,
        // so normally capture stops.
        if (!fragmentPrefs.get(PrefKey.doNotSwitchThreadKey, false)) {
            stopRecording()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        streamViewModel.liveStarted.observe(viewLifecycleOwner) {
            if (it) {
                startRecording()
            }
        }

        // Muting affects audio capture only, and video keeps running; because LiveData sends the
        // current value to a new observer, a toast also shows when the view is created if isMuted
        // already holds a value.
        streamViewModel.isMuted.observe(viewLifecycleOwner) {
            if (it) {
                stopRecordingAudio()
                showToastRes(StringIds.anchor_mic_mute)
            } else {
                startRecordingAudio()
                showToastRes(StringIds.anchor_mic_unmute)
            }
        }

        streamViewModel.pageSource.observe(viewLifecycleOwner) { pageSource ->
            Logger2.info(TAG, "pauseStreaming: $pageSource")
            if (AnchorViewModel.PageSourceType.Live == pageSource) {
                startRecording()
            } else {
                stopRecording()
            }
        }

        feedViewModel.room.observe(viewLifecycleOwner) { item ->
            Logger2.info(TAG, "roomInfo: $item")
            // The join happens in a coroutine because the token fetch suspends; a null token means
            // no room is joined and attachedRtcRoom stays unchanged.
            viewLifecycleScope.launch {
                val rtcTokenData = fetchRtcToken(item.roomId) ?: return@launch

                rtcRoom = RtcPlaybackManager.getAndJoinRtcRoom(
                        rtcEngine,
                        item.roomId,
                        rtcTokenData,
                        isAnchor = true
                    )
                attachedRtcRoom = rtcRoom

                // The config may have arrived while attachedRtcRoom was still null, and the
                // observer skips that case, so the current config is applied again once the room
                // exists.
                streamViewModel.audioLinkConfig.value?.let {
                    audioLinkConfigObserver.onChanged(it)
                }
            }
        }

        streamViewModel.liveStartData.observe(viewLifecycleOwner) { data ->
            Logger2.info(TAG, "liveStreamingInfo: $data")
            data ?: return@observe

            // Joins from the start data only if the room emission has not already joined, building
            // the token from the data's expiry and token plus the current user's id.
            if (attachedRtcRoom == null) {
                rtcRoom = RtcPlaybackManager.getAndJoinRtcRoom(
                        rtcEngine,
                        data.roomId,
                        LiveRtcTokenData(
                            data.expireTime,
                            data.token,
                            ProfileManager.requireInstance().getUserId()
                        ),
                        isAnchor = true
                    )
                attachedRtcRoom = rtcRoom
            }

            // 开始live后, 要主动往live房间发音视频流
            attachedRtcRoom?.publishVideoStream(true)
            attachedRtcRoom?.publishAudioStream(true)
        }

        streamViewModel.frontCamera.observe(viewLifecycleOwner) { isFrontCamera ->
            rtcEngine.switchCamera(if (isFrontCamera) CameraType.Front else CameraType.Back)

            // Front camera uses mirrorStates.second and back camera uses mirrorStates.first, with
            // the back mapping inverted: front with second=true gives RENDER_AND_ENCODER, while
            // back with first=true gives NONE. mirrorStates must already hold a value or the !!
            // throws.
            val mirrorType = if (isFrontCamera) {
                if (streamViewModel.mirrorStates.value!!.second) MirrorType.MIRROR_TYPE_RENDER_AND_ENCODER else MirrorType.MIRROR_TYPE_NONE
            } else {
                if (streamViewModel.mirrorStates.value!!.first) MirrorType.MIRROR_TYPE_NONE else MirrorType.MIRROR_TYPE_RENDER_AND_ENCODER
            }
            rtcEngine.setLocalMirrorType(mirrorType)
        }

        // 前后置某一个的镜像状态改变时
        streamViewModel.mirrorStates.observe(viewLifecycleOwner) {
            // Recomputes the same mapping as the frontCamera observer; frontCamera must already
            // hold a value here.
            val mirrorType = if (streamViewModel.frontCamera.value!!) {
                if (streamViewModel.mirrorStates.value!!.second) MirrorType.MIRROR_TYPE_RENDER_AND_ENCODER else MirrorType.MIRROR_TYPE_NONE
            } else {
                if (streamViewModel.mirrorStates.value!!.first) MirrorType.MIRROR_TYPE_NONE else MirrorType.MIRROR_TYPE_RENDER_AND_ENCODER
            }
            rtcEngine.setLocalMirrorType(mirrorType)
        }

        streamViewModel.streamState.observe(viewLifecycleOwner) { streamingState ->
            if (streamingState == AnchorViewModel.StreamState.Streaming) {
                attachedRtcRoom?.publishVideoStream(true)
                attachedRtcRoom?.publishAudioStream(true)
            }
        }

        // Sends a live heartbeat every 5 seconds while the stream is live and resumed
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the loop when the view drops below RESUMED and starts it
            // again on resume, so the first beat after each resume comes 5 seconds later.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    delay(5_000)
                    // A beat is sent only in Live mode after start data exists; otherwise the loop
                    // just keeps waiting.
                    if (streamViewModel.pageSource.value == AnchorViewModel.PageSourceType.Live && streamViewModel.liveStartData.value != null) {
                        val resp = safeApiCall {
                            ApiClient.service.liveHeartbeat(LiveHeartBeatReq(1))
                        }
                        if (resp.isSuccess()) {
                            val streamingWarning = resp.data().warning
                            // Each successful beat that carries a warning opens a new dialog, so a
                            // warning repeated across beats shows again every 5 seconds.
                            if (streamingWarning != null) {
                                LiveStreamWarningDialog.show(requireContext(), streamingWarning)
                            }
                        } else {
                            Logger2.warn(TAG, "live Heartbeat failed: ${resp.code}")
                        }
                    }
                }
            }
        }

        streamViewModel.audioLinkConfig.observe(viewLifecycleOwner, audioLinkConfigObserver)
        // Looks up the tapped user among the linked users. Someone not linked opens the general
        // anchor sheet, the anchor's own seat opens the self menu, and any other linked user opens
        // the user menu, which can open a user card through showUserCard.
        streamView.setOnUserTap { tapped ->
            val it = feedViewModel.roomStatus.value?.linkStatus?.linked?.firstOrNull { u -> u.user.userId == tapped.userId }
            if (it == null) {
                val dialog = AudioLinkAnchorBSF()
                dialog.show(this.childFragmentManager, "audio_link_anchor")
            } else {
                val mine = it.user.userId == ProfileManager.requireInstance().getUserId()
                if (mine) {
                    val dialog = AudioLinkAnchorToSelfMenuDialog.newInstance(
                        feedViewModel.getRoomId(),
                        feedViewModel.roomStatus.value?.linkStatus?.leader
                    )
                    dialog.show(this.childFragmentManager)
                } else {
                    AudioLinkAnchorToUserMenuDialog.show(
                        this.childFragmentManager,
                        it,
                        feedViewModel.getRoomId(),
                        feedViewModel.roomStatus.value?.linkStatus?.leader,
                        AudioLinkChecker.isLiveAudioLinkOn(feedViewModel.roomStatus),
                        ::showUserCard
                    )
                }
            }
        }

        streamView.setOnUserDismiss {
            // On dismissal, opens the ranking dialog for this room with the value the view passed
            // in.
            val dialog = AudioLinkUserRankingFragmentDialog.newInstance(
                feedViewModel.getRoomId(),
                it
            )
            dialog.show(this.childFragmentManager)
        }
    }

    override fun onRoomChanged(feedItem: FeedItem) {
        // A repeated call for the same room does nothing, so the link status and view binding are
        // not reset.
        if (this.currentFeedId == feedItem.roomId) {
            return
        }

        // The previous room's audio link status is cleared before the new room is bound.
        this.bindAudioLinkStatus(null)

        this.currentFeedId = feedItem.roomId

        this.binding.tvRoomId.text = getString(StringIds.id_s, feedItem.user.showId)
        this.streamView.bind(
            rtcEngine,
            AudioLinkPresenter.Params(
                feedItem.user,
                feedItem.roomId,
                false
            )
        )
    }

    override suspend fun fetchRtcToken(roomId: String): LiveRtcTokenData? {
        // The anchor joins with a publish token, which the forward path also uses for the opponent
        // room.
        return RtcPlaybackManager.getPublishToken(roomId)
    }

    override fun switchRtcRoom(rtcRoom: RoomWrapper, audio: Boolean, video: Boolean) {
        super.switchRtcRoom(rtcRoom, audio, video)

        // Any room switch ends an active forward; the next PK status update can start it again.
        this.stopForwardStream()
    }

    override fun disableUserVisibility() {
    }

    override fun updateAudioLinkUsers(
        rtcRoom: RoomWrapper,
        linkConfig: RoomAudioLinkConfig,
        status: RoomAudioLinkStatus?,
        mute: Boolean,
        renderRemote: Boolean
    ) {
        super.updateAudioLinkUsers(rtcRoom, linkConfig, status, mute, renderRemote)

        // Updating link users also ends an active forward, in the same way as switchRtcRoom.
        this.stopForwardStream()
    }

    private inner class AudioLinkConfigObserver : Observer<RoomAudioLinkConfig?> {
        override fun onChanged(value: RoomAudioLinkConfig?) {
            // A null config falls back to theme 0; the rest is skipped until a room is attached.
            applyThemeBackground(value?.themeId ?: 0)
            attachedRtcRoom?.let {
                // A non-zero mode applies the audio link layout, while mode 0 or a null config
                // falls back to a plain room switch.
                if (value != null && value.mode != 0) {
                    updateAudioLinkUsers(
                        it,
                        value,
                        null,
                        feedViewModel.roomStatus.value?.paused ?: false,
                        feedViewModel.roomStatus.value?.mute ?: false
                    )
                } else {
                    switchRtcRoom(it)
                }
            }
        }
    }

    override fun onLiveOpened(
        data: FeedItem,
        rtcRoom: RoomWrapper,
        open: Boolean
    ) {
        // Publishing happens only when the live is opened while already streaming; when muted only
        // video is published, and a null isMuted counts as unmuted.
        if (open && streamViewModel.streamState.value == AnchorViewModel.StreamState.Streaming) {
            if (streamViewModel.isMuted.value != true) {
                rtcRoom.publishVideoStream(true)
                rtcRoom.publishAudioStream(true)
            } else {
                rtcRoom.publishVideoStream(true)
            }
        }
    }

    override fun updatePkStatus(rtcRoom: RoomWrapper, pkStatus: RoomPKStatusNotify) {
        super.updatePkStatus(rtcRoom, pkStatus)

        // Every PK status update tries a forward; startForwardStream ignores updates for the room
        // already forwarded.
        this.startForwardStream(pkStatus)
    }

    private fun showUserCard(user: User) {
        val userCardFragment = UserCardFragment.newInstance(user)
        userCardFragment.show(this.childFragmentManager)
    }

    private fun startForwardStream(pkStatus: RoomPKStatusNotify) {
        // Uses the first anchor that findFirstOtherAnchor returns; with no such anchor or no room
        // id, nothing changes.
        val anchor = pkStatus.anchors.findFirstOtherAnchor() ?: return
        val roomId = anchor.roomId ?: return
        if (forwardStreamId == roomId) {
            return
        }

        Logger2.info(TAG, "startForwardStream: $roomId")

        // The id is set before the async token fetch. For example, two updates naming room B call
        // this twice, and the second returns early instead of fetching a second token.
        forwardStreamId = roomId

        pkStatus.anchors.findFirstOtherAnchor()?.user?.userId?.let {
            attachedRtcRoom?.subscribeVideo(it, true)
        }
        pkStatus.anchors.findFirstOtherAnchor()?.user?.userId?.let {
            attachedRtcRoom?.subscribeAudio(it, true)
        }

        viewLifecycleScope.launch {
            val rtcToken = RtcPlaybackManager.getPublishToken(roomId)
            // When the token fetch fails the id is cleared, so a later PK update for the same room
            // tries again.
            if (rtcToken == null) {
                Logger2.error(TAG, "startForwardStream failed to get token")
                forwardStreamId = null
                return@launch
            }

            // A stop that came while the token was fetched cleared the id: the forward is no longer wanted.
            if (forwardStreamId != roomId) {
                return@launch
            }
            val streamInfo = ForwardStreamInfo(roomId, rtcToken.token)

            attachedRtcRoom?.startForwardStream(listOf(streamInfo))
        }
    }

    private fun stopForwardStream() {
        // Does nothing when no forward is recorded, so the callers above can call it on every
        // switch or update.
        if (forwardStreamId == null) {
            return
        }
        Logger2.info(TAG, "stopForwardStream: $forwardStreamId")

        attachedRtcRoom?.stopForwardStream()

        forwardStreamId = null
    }

    private fun startRecording() {
        Logger2.info(TAG, "startRecording")
        rtcEngine.startVideoCapture()

        // Video capture always starts, while audio starts only when not muted; a null isMuted
        // counts as unmuted.
        if (streamViewModel.isMuted.value != true) {
            startRecordingAudio()
        }
    }

    private fun startRecordingAudio() {
        Logger2.info(TAG, "startRecordingAudio")
        rtcEngine.startAudioCapture()
    }

    private fun stopRecording() {
        Logger2.info(TAG, "stopRecording")
        // Stops both video and audio whatever the mute state is.
        rtcEngine.stopVideoCapture()
        stopRecordingAudio()
    }

    private fun stopRecordingAudio() {
        Logger2.info(TAG, "stopRecordingAudio")
        rtcEngine.stopAudioCapture()
    }
}
