/*
 * Shows a live-stream preview for the feed item selected in a LiveRoomViewModel shared with the
 * parent fragment. Once the view exists it observes the selected item and the room status. A new
 * selection clears the audio-link binding, rebinds any joined room and, when resumed with the
 * preview feature on, calls openLive. openLive joins the room after a short wait and subscribes to
 * the anchor. Room-status updates then drive PK-opponent subscriptions, audio-link users and the
 * theme background, while onResume and onPause take and release audio focus and subscriptions.
 */
package com.dormelor.app.main

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.anchor.RtcPlaybackManager
import app.common.Logger2
import app.core.PermissionFlags
import app.main.viewmodel.LiveRoomViewModel
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.LiveRoomStatus
import com.dormelor.app.data.model.RoomPKStatusNotify
import com.dormelor.app.live.common.AbsLiveStreamFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecommendLiveStreamFragment : AbsLiveStreamFragment() {
    companion object {
        const val TAG = "RecommendLiveStreamFragment"
    }

    // Scoped to the parent fragment so all instances of this fragment share the
    // same ViewModel instance.
    private fun requireParentViewModelOwner(): ViewModelStoreOwner {
        return requireParentFragment()
    }

    /**
     * Resolved on first ViewModel access rather than at construction, because
     * requireParentFragment throws while the fragment has no parent.
     */
    private val parentOwnerLazy = lazy(LazyThreadSafetyMode.NONE) {
        requireParentViewModelOwner()
    }

    private val viewModelLazy = createViewModelLazy(
        LiveRoomViewModel::class,
        { parentOwnerLazy.value.viewModelStore },
        {
            // If the parent offers no defaults, creation extras fall back to empty and the factory
            // falls back to this fragment's own default.
            val parentOwner = parentOwnerLazy.value
            if (parentOwner is HasDefaultViewModelProviderFactory) parentOwner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        },
        {
            val parentOwner = parentOwnerLazy.value
            if (parentOwner is HasDefaultViewModelProviderFactory) parentOwner.defaultViewModelProviderFactory
            else defaultViewModelProviderFactory
        },
    )
    private val viewModel: LiveRoomViewModel by viewModelLazy

    private val audioManagerLazy = lazy { createAudioManager() }
    private val audioManager by audioManagerLazy

    private var pkStatus: RoomPKStatusNotify? = null
    private var openLiveJob: Job? = null

    /**
     * Null until the shared ViewModel holds a selection.
     */
    override val feedItem: FeedItem?
        get() = viewModel.selectedFeedItem.value

    private fun createAudioManager(): AudioManager? {
        // Null when the fragment has no context, and lazy caches that null for the fragment's
        // lifetime.
        return context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    override fun onResume() {
        super.onResume()
        // With preview disabled, resuming neither takes audio focus nor opens the stream.
        if (!ClientConfigManager.getClientConfigOrDefault().features.preview) return
        audioManager?.requestAudioFocus(
            null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        )

        feedItem?.let { openLive(it) }
    }

    private fun onLiveStatus(status: LiveRoomStatus) {
        // Status updates are dropped until openLive has stored a joined room.
        val room = rtcRoom ?: return

        updatePkStatus(status.pkStatus)

        bindAudioLinkStatus(status.linkStatus)

        val config = status.linkStatus?.connectSetting
        applyThemeBackground(config?.themeId ?: 0)

        // Branch order sets priority: a PK status with either flag bit set wins even when the link
        // mode is also 1, and anything else rebinds the plain room.
        when {
            (PermissionFlags.hasBit1(status.status) || PermissionFlags.hasBit4(status.status)) && status.pkStatus != null -> {
                updatePkStatus(room, status.pkStatus)
            }

            config?.mode == 1 -> {
                updateAudioLinkUsers(
                    room,
                    config,
                    status.linkStatus,
                    status.paused,
                    status.mute == true
                )
            }

            else -> {
                switchRtcRoom(room)
            }
        }
    }

    private fun onFeedChanged(feedItem: FeedItem) = onFeedItemSelected(feedItem)

    private fun onFeedItemSelected(feedItem: FeedItem) {
        // Clears the previous item's audio-link state before the new selection is shown.
        bindAudioLinkStatus(null)
        rtcRoom?.let {
            switchRtcRoom(it)
        }
        if (isResumed && ClientConfigManager.getClientConfigOrDefault().features.preview) {
            openLive(feedItem)
        }
    }

    fun openLive(feed: FeedItem) {
        // Cancelling means a burst of selections leaves only the last one pending.
        openLiveJob?.cancel()
        viewModel.setRoomStatusFromFeed(feed)
        RtcPlaybackManager.releaseCurrentRoom()
        openLiveJob = viewLifecycleScope.launch {
            // A later openLive within 250 ms cancels this job, so rapid swipes never join the
            // intermediate rooms.
            delay(250L)
            // Without a token nothing is joined, and a pause during the delay also abandons the
            // join.
            val playbackToken = RtcPlaybackManager.getPlaybackToken() ?: return@launch
            if (!isResumed) return@launch

            Logger2.info(TAG, "openLive: $feed, $playbackToken")
            val room = RtcPlaybackManager.getAndJoinRtcRoom(
                rtcEngine,
                feed.roomId,
                playbackToken
            )
            rtcRoom = room
            // Binds the selected feed's anchor to the stream view.
            switchRtcRoom(room)
            val joined = room

            joined.subscribeVideo(feed.user.userId, true)
            joined.subscribeAudio(feed.user.userId, true)
        }
    }

    fun updatePkStatus(pkStatus: RoomPKStatusNotify?) {
        val anchor = feedItem ?: return

        // The opponent is the first PK anchor whose user id differs from the selected feed's
        // anchor.
        val otherAnchor = pkStatus
            ?.anchors
            ?.find {
                it.user.userId != anchor.user.userId
            }
        val currentOtherAnchor = this.pkStatus
            ?.anchors
            ?.find {
                it.user.userId != anchor.user.userId
            }

        // Diffs old against new opponent. A then none unsubscribes A, none then B subscribes B, A
        // then B swaps them, and the same id on both sides changes nothing.
        if (otherAnchor == null && currentOtherAnchor != null) {
            rtcRoom?.subscribeAudio(currentOtherAnchor.user.userId, false)
            rtcRoom?.subscribeVideo(currentOtherAnchor.user.userId, false)
        } else if (otherAnchor != null && currentOtherAnchor == null) {
            rtcRoom?.subscribeAudio(otherAnchor.user.userId, true)
            rtcRoom?.subscribeVideo(otherAnchor.user.userId, true)
        } else if (otherAnchor != null && currentOtherAnchor != null && otherAnchor.user.userId != currentOtherAnchor.user.userId) {
            rtcRoom?.subscribeAudio(currentOtherAnchor.user.userId, false)
            rtcRoom?.subscribeVideo(currentOtherAnchor.user.userId, false)
            rtcRoom?.subscribeAudio(otherAnchor.user.userId, true)
            rtcRoom?.subscribeVideo(otherAnchor.user.userId, true)
        }

        // Stored even when no branch ran, so the next call diffs against it.
        this.pkStatus = pkStatus
    }

    override fun onPause() {
        super.onPause()
        if (ClientConfigManager.getClientConfigOrDefault().features.preview) {
            audioManager?.abandonAudioFocus(null)
        }
        // Only runs when the selection has a user id. Passing null to updatePkStatus unsubscribes
        // any current PK opponent through the same diff.
        feedItem?.user?.userId?.let {
            rtcRoom?.subscribeVideo(it, false)
            rtcRoom?.subscribeAudio(it, false)
            updatePkStatus(null)
            bindAudioLinkStatus(null)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers follow the view lifecycle, so callbacks stop once the view is destroyed.
        viewModel.selectedFeedItem.observe(viewLifecycleOwner) { onFeedChanged(it) }
        viewModel.roomStatus.observe(viewLifecycleOwner) { onLiveStatus(it) }
    }
}
