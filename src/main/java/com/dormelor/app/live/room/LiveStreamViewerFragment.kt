/*
 * Runs the viewer side of a live room screen on top of AbsLiveStreamFragment2. It sends gift,
 * room-status and room-change events from the feed view model to an audio-link seat controller. It
 * routes taps on seats to menus, invite sheets or user cards, and raises the audio-link panel
 * while quick-send combos run. It keeps one PK opponent subscribed and calls the guest stream
 * start, switch, pause and resume endpoints. Two fields are shared across callbacks:
 * currentPkAnchor is cleared by room switches, link updates and openLive, and comboDelayJob is
 * shared by combo updates and room changes.
 */
package com.dormelor.app.live.room

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.anchor.RoomWrapper
import app.anchor.RtcPlaybackManager
import com.dormelor.app.data.api.ApiClient
import app.audiolink.AudioLinkViewerController
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.AudioLinkPartyGuestVideoSwitchReq
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.LiveRtcTokenData
import com.dormelor.app.data.model.PKAnchor
import com.dormelor.app.data.model.RoomAudioLinkConfig
import com.dormelor.app.data.model.RoomAudioLinkStatus
import com.dormelor.app.data.model.RoomIdReq
import com.dormelor.app.data.model.RoomPKStatusNotify
import com.dormelor.app.live.common.AbsLiveStreamFragment2
import com.dormelor.app.live.common.AudioLinkUserRankingFragmentDialog
import com.dormelor.app.live.common.UserCardFragment
import com.dormelor.app.live.common.audiolink.AudioLinkInviteSearchBS
import com.dormelor.app.live.room.audiolink.AudioLinkViewPreviewFragment
import com.dormelor.app.live.room.audiolink.AudioLinkViewerBSF
import com.dormelor.app.live.room.audiolink.AudioLinkViewerToUserMenuDialog
import com.dormelor.app.live.room.audiolink.AudioViewerMenuDialog
import app.common.Logger2
import app.common.addLifecycleObserver
import app.common.safeApiCall
import gift.ComboSendData
import gift.GiftPanelFragmentViewModel
import app.core.GiftManager
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import audiolink.ui.AudioLinkChecker
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.showError
import app.live.vm.LiveCommonViewModel
import app.notify.dpToPx

class LiveStreamViewerFragment : AbsLiveStreamFragment2() {

    private val viewModel: GiftPanelFragmentViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the lazy property here builds the controller while the binding exists and
        // registers it as a lifecycle observer, before any observer below can push events into it.
        audioLinkController
        viewLifecycleOwner.lifecycleScope.launch {
            // Gift notifications are collected only while the view is resumed. Collection stops on
            // pause and starts again on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                feedViewModel.giftNotify.collect { giftSendNotify ->
                    audioLinkController.onSendGift(giftSendNotify)
                }
            }
        }
        feedViewModel.roomStatus.observe(viewLifecycleOwner) {
            audioLinkController.onRoomStatusChanged(it)
        }

        // Captured by the observer below, so per-room state is reset only when the room id
        // actually changes. The first emission with a non-null id always resets.
        var currentFeedItemRoomId: String? = null
        feedViewModel.room.observe(viewLifecycleOwner) { item ->
            if (currentFeedItemRoomId != item.roomId) {
                currentFeedItemRoomId = item.roomId
                // Cancels a pending combo timer from the previous room so it cannot fire later;
                // the margin is reset directly on the next line.
                comboDelayJob?.cancel()
                resetBottomMargin()

                audioLinkController.reset()
            }
        }
        viewModel.sendRecordLive.observe(viewLifecycleOwner) {
            onComboSendDataUpdate(it)
        }

        streamView.setOnUserTap { tapped ->
            // A tapped user who is not on the link list (an empty seat) counts as null.
            val user = feedViewModel.roomStatus.value?.linkStatus?.linked?.firstOrNull { it.user.userId == tapped.userId }
            if (user == null) {
                // -1 only when the link list is known and the current user is not on it
                val selfIndex =
                    feedViewModel.roomStatus.value?.linkStatus?.linked?.indexOfFirst { u -> u.user.userId == ProfileManager.requireInstance().getUserId() }

                // selfIndex is also null when the room status or link list is unknown, and that
                // case takes this branch too. Only a known list without the current user opens
                // AudioLinkViewerBSF.
                if (selfIndex != -1) {
                    AudioLinkInviteSearchBS.newInstance(
                        false, feedViewModel.room.value?.roomId ?: ""
                    ).show(childFragmentManager)
                } else {
                    AudioLinkViewerBSF.newInstance(true).show(childFragmentManager)
                }
                return@setOnUserTap
            }
            // Tapping your own seat opens the self menu. Other users get the management menu when
            // isOpen is true, and a read-only user card otherwise.
            if (user.user.userId == ProfileManager.requireInstance().getUserId()) {
                showViewerMenu(user)
                return@setOnUserTap
            }
            if (feedViewModel.isOpen.value == true) {
                showViewerToUserMenu(user)
            } else {
                UserCardFragment.newInstance(user.user, false)
                    .show(childFragmentManager)
            }
        }

        streamView.setOnUserDismiss { clickedUser ->
            AudioLinkUserRankingFragmentDialog.newInstance(
                feedViewModel.room.value?.roomId ?: "", clickedUser
            ).show(childFragmentManager)
        }
    }

    /**
     * Owned by onComboSendDataUpdate. Holding only the latest job lets each quick-send update
     * restart the countdown.
     */
    private var comboDelayJob: Job? = null
    private fun onComboSendDataUpdate(giftSendNotify: ComboSendData) {
        val gift = with(GiftManager) { giftSendNotify.giftId.getGiftOrUnknown() }
        // Gifts that are not quick-send, or that carry a prop id, drop the panel straight back to
        // the resting margin and start no timer.
        if (!gift.isQuickSend || giftSendNotify.propId.isNotEmpty()) {
            resetBottomMargin()
            return
        }
        applyComboMargin()

        comboDelayJob?.cancel()
        // Example: with fastSendDuration 3, the margin returns to 6dp 3000 ms after the last
        // quick-send update. Any earlier update cancels and restarts the wait.
        comboDelayJob = lifecycleScope.launch {
            delay(ClientConfigManager.getClientConfigOrDefault().gift.fastSendDuration * 1000L)
            resetBottomMargin()
        }
    }

    private fun applyComboMargin() {
        val root = binding.audioLink.root
        // The cast requires the audio-link root to sit in a ConstraintLayout. 138dp lifts it
        // during a combo, and resetBottomMargin restores 6dp.
        val lp = root.layoutParams as ConstraintLayout.LayoutParams
        lp.bottomMargin = root.context.dpToPx(138)
        root.requestLayout()
    }

    private fun resetBottomMargin() {
        val root = binding.audioLink.root
        val lp = root.layoutParams as ConstraintLayout.LayoutParams
        lp.bottomMargin = root.context.dpToPx(6)
        root.requestLayout()
    }

    /**
     * roomId is ignored, and every room gets the token held by RtcPlaybackManager.
     */
    override suspend fun fetchRtcToken(roomId: String): LiveRtcTokenData? {
        return RtcPlaybackManager.getPlaybackToken()
    }

    override fun switchRtcRoom(
        rtcRoom: RoomWrapper,
        isAudioLinkMode: Boolean,
        isAudioLinkModeFixed: Boolean
    ) {
        super.switchRtcRoom(rtcRoom, isAudioLinkMode, isAudioLinkModeFixed)
        // Clearing the stored opponent makes the next PK update subscribe again in the new RTC
        // room.
        currentPkAnchor = null
    }

    override fun onSelfAudioLinkClosed() {
        Logger2.info(TAG, "onSelfVideoOff")
        // Local capture stops first, and then the video track is unpublished from the attached
        // room, if there is one.
        rtcEngine.stopVideoCapture()
        attachedRtcRoom?.publishVideoStream(false)
    }

    override fun onSelfAudioLinkOpened() {
        Logger2.info(TAG, "onSelfVideoOn")

        // previewFragment is one lazily created instance reused on every opening, so it is shown
        // only when not already added.
        if (!previewFragment.isAdded) {
            previewFragment.showNow(
                childFragmentManager, AudioLinkViewPreviewFragment::class.toString()
            )
            // showNow commits synchronously, so isAdded is accurate here. The listener is tied to
            // the preview's lifecycle through the androidx extension, and the result bundle uses
            // the request key as its boolean key.
            if (previewFragment.isAdded) {
                previewFragment.setFragmentResultListener("AudioLinkViewPreviewFragment.request") { _, result ->
                    if (result.getBoolean("AudioLinkViewPreviewFragment.request")) {
                        // true means the guest confirmed the preview and the stream is started on
                        // the server. false switches video off on the server.
                        tryPublishStream()
                    } else {
                        turnOffVideo()
                    }
                }
            }
        }
    }

    override fun updateAudioLinkUsers(
        rtcRoom: RoomWrapper,
        linkConfig: RoomAudioLinkConfig,
        status: RoomAudioLinkStatus?,
        isAudioLinkMode: Boolean,
        isAudioLinkOn: Boolean
    ) {
        super.updateAudioLinkUsers(rtcRoom, linkConfig, status, isAudioLinkMode, isAudioLinkOn)
        // A link update may rebuild subscriptions, so the PK opponent is forgotten and
        // resubscribed on the next PK notify.
        currentPkAnchor = null
    }

    private var currentPkAnchor: PKAnchor? = null
    override fun updatePkStatus(rtcRoom: RoomWrapper, pkStatus: RoomPKStatusNotify) {
        super.updatePkStatus(rtcRoom, pkStatus)
        val currentUserId = feedViewModel.room.value?.user?.userId
        // The opponent is the first anchor whose user id differs from the current room's host. If
        // no such anchor exists, nothing changes.
        val toView = pkStatus.anchors.firstOrNull { it.user.userId != currentUserId } ?: return
        // Subscribes again only when the opponent's user or room changes. Example: two updates
        // that both name anchor B in room R cause a single pair of subscribe calls.
        if (toView.user.userId != currentPkAnchor?.user?.userId || toView.roomId != currentPkAnchor?.roomId) {
            rtcRoom.subscribeVideo(toView.user.userId, true)
            rtcRoom.subscribeAudio(toView.user.userId, true)
            currentPkAnchor = toView
        }
    }

    private val audioLinkController: AudioLinkViewerController by lazy {
        val audioLink = binding.audioLink
        // The value returned by addLifecycleObserver becomes the controller. The callbacks below
        // open dialogs in childFragmentManager.
        lifecycle.addLifecycleObserver(
            AudioLinkViewerController(audioLink, object : AudioLinkViewerController.AudioLinkCallbacks {

                override fun onUserAccepted(user: AudioLinkUser) {
                    AudioLinkUserRankingFragmentDialog.newInstance(
                        roomId = feedViewModel.room.value?.roomId ?: "",
                        user = user.user,
                    ).show(childFragmentManager)
                }

                // Uses the same routing as a seat tap on a linked user, but the user card is built
                // with its default arguments.
                override fun onUserRemoved(user: AudioLinkUser) {
                    if (user.user.userId == ProfileManager.requireInstance().getUserId()) {
                        showViewerMenu(user)
                        return
                    }
                    if (feedViewModel.isOpen.value == true) {
                        showViewerToUserMenu(user)
                    } else {
                        UserCardFragment.newInstance(
                            user.user,
                        )
                            .show(childFragmentManager)
                    }
                }

                // When isOpen is true, the invite search sheet is created with no arguments
                // instead of through newInstance.
                override fun onJoinRequested() {
                    if (feedViewModel.isOpen.value == true) {
                        AudioLinkInviteSearchBS().show(childFragmentManager)
                        return
                    }
                    AudioLinkViewerBSF.newInstance(true).show(childFragmentManager)
                }
            })
        )
    }

    private fun showViewerToUserMenu(user: AudioLinkUser) {
        val isAudioLinkOpen =
            AudioLinkChecker.isLiveAudioLinkOn(feedViewModel.roomStatus)
        AudioLinkViewerToUserMenuDialog.newInstance(user, feedViewModel.room.value?.roomId ?: "", isAudioLinkOpen)
            .show(childFragmentManager)
    }

    /**
     * True only when the current user's id is in the known linked list. A null or empty list gives
     * false.
     */
    private val LiveCommonViewModel.hasLinkedViewer: Boolean
        get() {
           val roomStatus = roomStatus.value
           val linkStatus = roomStatus?.linkStatus
           val linkedUsers = linkStatus?.linked
              if (linkedUsers.isNullOrEmpty()) return false
           return linkedUsers.any {
               it.user.userId == ProfileManager.requireInstance().getUserId()
           }
        }
    
    private fun showViewerMenu(clickedUser: AudioLinkUser) {
        // Only mode 1 counts as video mode. Any other mode, or an unknown status, opens the menu
        // in non-video mode.
        val isVideoMode =
            feedViewModel.roomStatus.value?.linkStatus?.connectSetting?.mode == 1
        AudioViewerMenuDialog.newInstance(
            feedViewModel.room.value?.roomId ?: "",
            isVideoMode,
            clickedUser,
        ).show(childFragmentManager)
    }

    private fun tryPublishStream() {
        Logger2.traceLog()
        lifecycleScope.launch {
            // The server must accept the stream start first. Camera capture and publishing begin
            // only after a successful response.
            val resp = safeApiCall {
                ApiClient.service.linkPartyGuestStreamStart(
                    RoomIdReq(feedViewModel.room.value?.roomId ?: "")
                )
            }
            if (resp.isSuccess()) {
                Logger2.info(TAG, "tryPublishStream: success")
                rtcEngine.startVideoCapture()
                attachedRtcRoom?.publishVideoStream(true)
            } else {
                Logger2.info(TAG, "tryPublishStream: failed: ${resp.code}")
                resp.handleResp { message ->
                    showToast(message)
                }
            }
        }
    }

    private fun turnOffVideo() {
        // Turn off video
        lifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.linkPartyGuestVideoSwitch(
                    AudioLinkPartyGuestVideoSwitchReq(
                        feedViewModel.room.value?.roomId ?: "", false
                    )
                )
            }
            if (!resp.isSuccess()) {
                resp.showError(resources) { message ->
                    showToast(message)
                }
            }
        }
    }

    override fun onLiveOpened(
        data: FeedItem,
        rtcRoom: RoomWrapper,
        isOnCurrent: Boolean,
    ) {
        val userId = data.user.userId
        // The host's audio and video are always subscribed. Visibility is turned back on only when
        // the current user holds a linked seat.
        rtcRoom.subscribeVideo(userId, true)
        rtcRoom.subscribeAudio(userId, true)
        if (feedViewModel.hasLinkedViewer) {
            Logger2.info(TAG, "openLiveFinished: restoring setUserVisibility=true for linked viewer")
            rtcRoom.setUserVisibility(true)
        }
    }

    override fun openLive(data: FeedItem, isOnCurrent: Boolean) {
        // Cleared before super.openLive so a PK update during the opening starts from no stored
        // opponent.
        currentPkAnchor = null
        super.openLive(data, isOnCurrent)
    }

    override fun onPause() {
        super.onPause()
        // Linked guests report the pause to the server and ignore the result. Viewers without a
        // seat make no call.
        if (feedViewModel.hasLinkedViewer) {
            lifecycleScope.launch {
                safeApiCall {
                    ApiClient.service.linkPartyGuestPause(
                        RoomIdReq(feedViewModel.room.value?.roomId ?: "")
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (feedViewModel.hasLinkedViewer) {
            lifecycleScope.launch {
                // isResumed is checked before each request, so a pause during the call or the
                // delay stops the sequence.
                if (!isResumed) return@launch
                val resp = safeApiCall {
                    ApiClient.service.linkPartyGuestResume(
                        RoomIdReq(feedViewModel.room.value?.roomId ?: "")
                    )
                }
                if (!resp.isSuccess()) return@launch
                // After a successful first resume, the request is sent again after a random wait
                // of 1000 to 2999 ms, and the second result is ignored.
                delay(Random.nextLong(1000, 3000))
                if (!isResumed) return@launch
                safeApiCall {
                    ApiClient.service.linkPartyGuestResume(
                        RoomIdReq(feedViewModel.room.value?.roomId ?: "")
                    )
                }
            }
        } else if (!hasOpenJob) {
            val room = feedViewModel.room.value ?: return
            if (RtcPlaybackManager.currentRoomId != room.roomId) {
                audioLinkController.reset()
                openLive(room)
            }
        }
    }

    private val previewFragment: AudioLinkViewPreviewFragment by lazy {
        AudioLinkViewPreviewFragment.newInstance()
    }

    companion object {
        /**
         * Logging tag used in the Logger2 calls of this class.
         */
        private const val TAG = "LiveStreamViewerFragment"
    }
}
