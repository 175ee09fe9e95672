/*
 * Previews one live room. It reads a FeedItem from the arguments, joins that item's RTC room and
 * draws the host's remote video into a texture view. Audio is subscribed or not according to a
 * mute checkbox. The speaker setting is kept in FeatureFlags and shared by the checkbox listener,
 * a volume broadcast receiver and the subscribe calls. onResume registers the receiver and opens
 * the room, and onPause unregisters it and unsubscribes the host's video and audio. openLive
 * cancels any pending join and releases the current room before it starts a coroutine tied to the
 * view lifecycle, so only the latest call can join.
 */
package com.dormelor.app.main.preview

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
import app.prefs.FeatureFlags
import app.anchor.RoomWrapper
import app.anchor.VideoConfigurator.applyCaptureConfig
import app.anchor.VideoConfigurator.applyEncoderConfig
import app.anchor.VideoEngineWrapper
import app.anchor.RtcPlaybackManager
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.FeedItem
import com.ss.bytertc.engine.data.VideoOrientation
import com.ss.bytertc.engine.data.VideoRotationMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.binding.PreviewLiveSimpleBinding
import app.common.Logger
import app.common.NetworkMonitor
import rtc.videoconfig.ResolutionMode

class PreviewLiveSimpleFragment : BindingFragment<PreviewLiveSimpleBinding>() {

    private val argumentFeedItem: FeedItem
        get() {
            // Read from the "data" key written by newInstance; the !! throws if the fragment was
            // created without it.
            val data: FeedItem? = arguments?.getParcelable<FeedItem>("data")
            return data!!
        }

    val feedItem: FeedItem
        get() = argumentFeedItem

    /**
     * Fetched and configured on first use inside openLive, with portrait orientation, rotation
     * following the app and capture and encoder settings at Normal resolution; this needs an
     * attached context.
     */
    private val rtcEngine: VideoEngineWrapper by lazy {
        RtcPlaybackManager.getRtcVideo(requireContext()).also {
            it.setVideoOrientation(VideoOrientation.PORTRAIT)
            it.setVideoRotationMode(VideoRotationMode.FOLLOW_APP)
            it.applyCaptureConfig()
            it.applyEncoderConfig(
                requireContext(),
                ResolutionMode.Normal,
            )
        }
    }

    /**
     * Assigned by openLive; null until the first join completes.
     */
    var rtcRoom: RoomWrapper? = null

    /**
     * True means audio is subscribed. It is loaded from FeatureFlags in onViewCreated.
     */
    private var speakerEnabled = false

    /**
     * Kept so that a new openLive call can cancel a join that has not finished.
     */
    private var openLiveJob: Job? = null

    // 調高媒體音量且目前靜音時，自動取消靜音
    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isVolumeChangedAction =
                intent.action == "android.media.VOLUME_CHANGED_ACTION"
            if (!isVolumeChangedAction) {
                return
            }
            // The default of -1 means an intent without this extra never counts as the music
            // stream.
            val streamType =
                intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
            val isMusicStream = streamType == AudioManager.STREAM_MUSIC
            if (isMusicStream) {
                val value =
                    intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0)
                val lastValue =
                    intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 0)
                // Only a raise acts. For example, going from 3 to 5 while muted unchecks cbMute,
                // and its listener then turns the speaker on. Lowering the volume never mutes.
                if (value > lastValue && speakerEnabled.not()) {
                    binding.cbMute.isChecked = false
                }
            }
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): PreviewLiveSimpleBinding {
        return PreviewLiveSimpleBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("PreviewLiveSimpleFragment", "onViewCreated: $argumentFeedItem")
        speakerEnabled = FeatureFlags.liveRoomSpeakerEnabled
        // A checked box means muted. It is set before the listener is attached, so this first
        // state is not written back.
        binding.cbMute.isChecked = !speakerEnabled
        binding.cbMute.setOnCheckedChangeListener { _, isChecked ->
            speakerEnabled = !isChecked
            FeatureFlags.liveRoomSpeakerEnabled = speakerEnabled
            // Before a room has joined only the flag changes; openLive applies it when it
            // subscribes.
            rtcRoom?.subscribeAudio(feedItem.user.userId, speakerEnabled)
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver is active only between onResume and onPause.
        context?.registerReceiver(
            volumeReceiver,
            IntentFilter("android.media.VOLUME_CHANGED_ACTION"),
        )
        openLive(feedItem)
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(volumeReceiver)
        // Only the subscriptions stop here; the room itself is released by the next openLive.
        feedItem.user?.userId?.let { userId ->
            rtcRoom?.subscribeVideo(userId, false)
            rtcRoom?.subscribeAudio(userId, false)
        }
    }

    fun openLive(data: FeedItem) {
        // Cancelled first so that an older coroutine cannot assign rtcRoom after a newer call has
        // started.
        openLiveJob?.cancel()
        RtcPlaybackManager.releaseCurrentRoom()
        openLiveJob = viewLifecycleScope.launch {
            // On a low-quality network the token request waits 250 ms.
            if (NetworkMonitor.currentQuality() == NetworkMonitor.QualityLevel.LOW) {
                delay(250)
            }
            // With no token the join is abandoned and rtcRoom stays as it was.
            val tokenData = RtcPlaybackManager.getPlaybackToken() ?: return@launch
            // The delay and the token fetch can outlast onPause, so the fragment does not join
            // unless it is still resumed.
            if (isResumed.not()) {
                return@launch
            }
            Logger.d("PreviewLiveSimpleFragment", "openLive: $data")
            rtcRoom = RtcPlaybackManager.getAndJoinRtcRoom(
                rtcEngine,
                data.roomId,
                tokenData,
            )
            // Local non-null copy; it throws if the join returned no room.
            val rtcRoom = rtcRoom ?: throw IllegalStateException("rtcRoom == null")
            rtcRoom.setRemoteVideoView(data.user.userId, binding.textureView)
            val userId = data.user.userId
            // The preview only watches, so nothing local is published.
            rtcRoom.setAudioPublishing(false)
            rtcRoom.subscribeVideo(userId, true)
            // Audio follows the current mute state.
            rtcRoom.subscribeAudio(userId, speakerEnabled)
        }
    }

    companion object {
        @MainThread
        fun newInstance(data: FeedItem): PreviewLiveSimpleFragment {
            val fragment = PreviewLiveSimpleFragment()
            fragment.arguments = Bundle().also {
                it.putParcelable("data", data)
            }
            return fragment
        }
    }
}
