/*
 * Base fragment for a live-stream screen that ties one RTC engine and room to an
 * AudioLinkPresenter, which lays out the linked users' video views. Subclasses supply the feed
 * item and the rtcRoom, then push room state in through switchRtcRoom, updateAudioLinkUsers,
 * updatePkStatus and bindAudioLinkStatus. Status changes are diffed by AudioLinkStatusTracker:
 * remote users are subscribed or unsubscribed, while the local user starts or stops publishing
 * audio and fires the open/close hooks. Encoder resolution follows the local user's seat in the
 * layout. onViewCreated subscribes to party-emoji messages and plays them as flying images between
 * seats, and onDestroyView releases that subscription.
 */
package com.dormelor.app.live.common

import coil.request.ImageRequest
import coil.Coil
import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import app.live.room.AudioLinkStatusTracker
import com.squareup.moshi.adapter
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.AssetManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.AudioLinkPartyEmojiNotify
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.data.model.AudioLinkUserVideoStatus
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.RoomAudioLinkConfig
import com.dormelor.app.data.model.RoomAudioLinkStatus
import com.dormelor.app.data.model.RoomPKStatusNotify
import com.ss.bytertc.engine.data.VideoOrientation
import com.ss.bytertc.engine.data.VideoRotationMode
import app.common.ClientHolder
import app.common.Logger2
import app.common.ViewBackgroundTarget
import app.common.loadDrawable
import app.common.setAnimationRepeatCount
import app.binding.LiveStreamBinding
import androidx.core.view.ViewCompat
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.live.AudioLinkPresenter
import app.res.Drawables
import app.res.ViewIds
import app.anchor.RoomWrapper
import app.anchor.RtcPlaybackManager
import app.anchor.VideoConfigurator
import app.anchor.VideoEngineWrapper
import app.data.stream.MessageIds
import app.data.stream.MessageStream
import rtc.videoconfig.ResolutionMode
import kotlin.reflect.typeOf

abstract class AbsLiveStreamFragment : BindingFragment<LiveStreamBinding>() {

    /**
     * Made on first access for each view, because it holds the view's layout; so the first access
     * must come after the view is inflated.
     */
    val streamView: AudioLinkPresenter
        get() = presenter ?: createStreamView(this).also { presenter = it }
    /**
     * Cleared in onViewCreated, so each new view gets a presenter bound to that view's layout
     * rather than one from a destroyed view.
     */
    private var presenter: AudioLinkPresenter? = null
    /**
     * Keeps the last status passed to bindAudioLinkStatus, so the next call can report only what
     * changed.
     */
    private val audioLinkState: AudioLinkStatusTracker by lazy { AudioLinkStatusTracker() }
    private var registration: MessageStream.Subscription? = null
    private var currentThemeId: Int = 0
    /**
     * Room set by subclasses; visibility changes and status binding act on it, and
     * bindAudioLinkStatus does nothing while it is null.
     */
    protected var rtcRoom: RoomWrapper? = null
    /**
     * The room last passed to switchRtcRoom; it is compared with the next one to decide whether
     * the switch is animated.
     */
    protected var attachedRtcRoom: RoomWrapper? = null
    /**
     * Built on first access by createRtcEngine, which calls requireContext, so the first access
     * must happen while the fragment is attached.
     */
    protected val rtcEngine: VideoEngineWrapper by lazy { createRtcEngine(this) }
    protected abstract val feedItem: FeedItem?

    private fun startAudioPublish(room: RoomWrapper) {
        var res: Int

        // A failed capture is only logged, and publishing is still attempted, so the room may
        // publish with no captured audio.
        res = rtcEngine.startAudioCapture()
        if (res != 0) {
            Logger2.error(TAG, "audioLinkAudioPublish startAudioCapture failed, res=$res")
        }
        res = room.publishAudioStream(true)
        // Marked as published whatever publishAudioStream returned.
        RtcPlaybackManager.setLocalAudioPublished(true)
        if (res != 0) {
            Logger2.error(TAG, "audioLinkAudioPublish publishStreamAudio failed, res=$res")
        } else {
            Logger2.info(TAG, "audioLinkAudioPublish success")
        }
    }

    private fun stopAudioPublish(room: RoomWrapper) {
        var res: Int

        // Teardown runs in the reverse order of startAudioPublish: stop publishing first, then
        // stop capture. Both results are checked separately and logged.
        res = room.publishAudioStream(false)
        RtcPlaybackManager.setLocalAudioPublished(false)
        if (res != 0) {
            Logger2.error(TAG, "audioLinkAudioUnpublish unpublishStream failed, res=$res")
        }
        res = rtcEngine.stopAudioCapture()
        if (res != 0) {
            Logger2.error(TAG, "audioLinkAudioUnpublish stopAudioCapture failed, res=$res")
        } else {
            Logger2.info(TAG, "audioLinkAudioUnpublish success")
        }
    }

    private fun showPartyEmoji(notify: AudioLinkPartyEmojiNotify) {
        // Notifications for any room other than the current feed item's room are dropped. This
        // also happens when feedItem is null.
        if (notify.roomId != feedItem?.roomId) {
            return
        }
        val context = requireContext()
        // Missing assets, a missing emoji list or an unknown emoji id all end the call quietly,
        // with nothing shown.
        val assets = AssetManager.getAudioLinks() ?: return
        val emojis = assets.emojis ?: return
        val emoji = emojis.firstOrNull { it.id == notify.emojiId } ?: return

        viewLifecycleScope.launch {
            // Prefer the animated image, fall back to the static one when it is empty
            val url = emoji.animImage.takeIf { it.isNotEmpty() } ?: emoji.url
            val drawable = loadDrawable(context, url) ?: return@launch

            drawable.setAnimationRepeatCount(0)

            // The sender's seat view is looked up when the drawable has finished loading. If that
            // seat is gone by then, the animation is skipped.
            val fromView = streamView.findEmojiView(notify.from) ?: return@launch

            val originLocation = IntArray(2)
            fromView.getLocationOnScreen(originLocation)

            // Screen-space centre of the sender view. For example, a view at (100, 200) that is
            // 80×40 gives (140, 220).
            val origin = PointF(
                originLocation[0] + fromView.width / 2f,
                originLocation[1] + fromView.height / 2f
            )
            val animatedDrawable = drawable

            // loadDrawable suspends, so the view may have been destroyed meanwhile. This check
            // stops binding from being read after that.
            if (!hasBinding) {
                return@launch
            }
            binding.flyAnimateImage.addFlyingDrawable(
                animatedDrawable,
                {
                    origin
                },
                {
                    // The target is worked out by a lambda through emojiCenter, not fixed here,
                    // and it is null when the receiver's seat view cannot be found.
                    emojiCenter(this@AbsLiveStreamFragment, notify)
                })
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): LiveStreamBinding {
        return LiveStreamBinding.inflate(inflater, container, attachToRoot)
    }

    open fun switchRtcRoom(
        rtcRoom: RoomWrapper,
        needAutoPublish: Boolean = true,
        participantLeadDirectTracks: Boolean = false
    ) {
        val item = feedItem ?: return
        // Animate only when the room differs from the one attached before, so calling again with
        // the same room redraws without animation.
        val animated = attachedRtcRoom != rtcRoom
        attachedRtcRoom = rtcRoom

        streamView.applyLink(
            rtcEngine, rtcRoom, AudioLinkPresenter.Params(
                item.user,
                item.roomId,
                participantLeadDirectTracks
            ), false, animated
        )

        // Switching rooms resets the encoder to Normal resolution; updateAudioLinkUsers and
        // updatePkStatus later lower it to Half or Small.
        with(VideoConfigurator) { rtcEngine.applyEncoderConfig(requireContext(), ResolutionMode.Normal) }
    }

    open fun enableUserVisibility() {
        // res is an Int?, so when rtcRoom is null it is null, which is not 0, and the error line
        // is logged as well.
        val res = rtcRoom?.setUserVisibility(true)
        if (res != 0) {
            Logger2.error(TAG, "audioLinkAudioPublish setUserVisibility=true failed, res=$res")
        }
    }

    open fun disableUserVisibility() {
        val res = rtcRoom?.setUserVisibility(false)
        if (res != 0) {
            Logger2.error(TAG, "audioLinkAudioPublish setUserVisibility=false failed, res=$res")
        }
    }

    open fun onSelfAudioLinkClosed() {}

    open fun onSelfAudioLinkOpened() {}

    protected open fun updateAudioLinkUsers(
        room: RoomWrapper,
        config: RoomAudioLinkConfig,
        audioLinkStatus: RoomAudioLinkStatus?,
        audioOff: Boolean,
        videoOff: Boolean
    ) {
        val item = feedItem ?: return
        // The leader from the status wins; with no status or no leader, the feed item's owner is
        // treated as host.
        val hostId = audioLinkStatus?.leader ?: item.user.userId

        val users = mutableListOf<AudioLinkUser>().apply {
            // The room owner always goes in first, with the audio and video flags passed by the
            // caller and a score of 0 when there is no status. Linked users from the status follow
            // in their given order.
            add(
                AudioLinkUser(
                    item.user,
                    item.user.userId,
                    videoOff,
                    audioLinkStatus?.anchorScore ?: 0L,
                    audioOff,
                    AudioLinkUserVideoStatus(false, true, true)
                )
            )
            audioLinkStatus?.linked?.let { addAll(it) }
        }

        // Move the host to the first slot
        if (users.isNotEmpty() && users[0].user.userId != hostId) {
            val index = users.indexOfFirst { it.user.userId == hostId }
            if (index > 0) {
                val tmp = users[0]
                users[0] = users[index]
                users[index] = tmp
            }
        }

        streamView.updateLinkUsers(
            rtcEngine,
            room,
            item.roomId,
            config.layout == 1,
            users,
            item.user.userId == ProfileManager.requireInstance().getUserId(),
            item.user.userId
        )

        // Encoder size follows the local user's slot: slot 0 gets Half, slot 1 gets Half only when
        // layout is 1, and any other slot gets Small. When the local user is not in the list, the
        // encoder is left unchanged.
        val selfIndex = users.indexOfFirst { it.user.userId == ProfileManager.requireInstance().getUserId() }
        if (selfIndex != -1) {
            if (selfIndex == 0) {
                with(VideoConfigurator) { rtcEngine.applyEncoderConfig(requireContext(), ResolutionMode.Half) }
            } else if (selfIndex == 1 && config.layout == 1) {
                with(VideoConfigurator) { rtcEngine.applyEncoderConfig(requireContext(), ResolutionMode.Half) }
            } else {
                with(VideoConfigurator) { rtcEngine.applyEncoderConfig(requireContext(), ResolutionMode.Small) }
            }
        }
    }

    protected open fun updatePkStatus(room: RoomWrapper, status: RoomPKStatusNotify) {
        val item = feedItem ?: return
        // The host is the anchor matching the feed owner, and the guest is the first anchor that
        // is not the host. If either is missing, the update is skipped.
        val hostAnchor = status.anchors.firstOrNull { it.user.userId == item.user.userId } ?: return
        val guestAnchor = status.anchors.firstOrNull { it.user.userId != hostAnchor.user.userId } ?: return

        streamView.updatePkAnchors(
            rtcEngine, room, listOf(
                AudioLinkPresenter.Params(item.user, item.roomId, hostAnchor.paused),
                AudioLinkPresenter.Params(guestAnchor.user, item.roomId, guestAnchor.paused)
            )
        )

        // In PK mode the encoder is always set to Half, whichever side the local user is on.
        with(VideoConfigurator) { rtcEngine.applyEncoderConfig(requireContext(), ResolutionMode.Half) }
    }

    protected fun bindAudioLinkStatus(
        status: RoomAudioLinkStatus?
    ) {
        val room = rtcRoom ?: return

        // Each callback splits on the local user: remote users only have their RTC streams
        // subscribed or unsubscribed, while the local user publishes audio or triggers the
        // open/close hooks.
        audioLinkState.updateStatus(status, object : AudioLinkStatusTracker.DiffListener {
            override fun onAudioUnmuted(user: AudioLinkUser) {
                if (user.user.userId != ProfileManager.requireInstance().getUserId()) {
                    room.subscribeAudio(user.rtcUid, true)
                } else {
                    Logger2.info(TAG, "audio_link selfAudioOn")
                    startAudioPublish(room)
                }
            }

            override fun onAudioMuted(user: AudioLinkUser) {
                if (user.user.userId != ProfileManager.requireInstance().getUserId()) {
                    room.subscribeAudio(user.rtcUid, false)
                } else {
                    Logger2.info(TAG, "audio_link selfAudioOff")
                    stopAudioPublish(room)
                }
            }

            override fun onVideoEnabled(user: AudioLinkUser) {
                if (user.user.userId != ProfileManager.requireInstance().getUserId()) {
                    val anchorUid = user.rtcUid
                    room.subscribeVideo(anchorUid, true)
                } else {
                    onSelfAudioLinkOpened()
                }
            }

            override fun onVideoDisabled(user: AudioLinkUser) {
                if (user.user.userId != ProfileManager.requireInstance().getUserId()) {
                    val anchorUid = user.rtcUid
                    room.subscribeVideo(anchorUid, false)
                } else {
                    onSelfAudioLinkClosed()
                }
            }

            override fun onUserAdded(user: AudioLinkUser) {
                if (user.user.userId == ProfileManager.requireInstance().getUserId()) {
                    enableUserVisibility()
                }
            }

            // Leaving the link hides the local user in the room again; this mirrors onUserAdded.
            override fun onUserCleanup(user: AudioLinkUser) {
                if (user.user.userId == ProfileManager.requireInstance().getUserId()) {
                    disableUserVisibility()
                }
            }

            override fun onVideoPublished(user: AudioLinkUser) {
                if (user.user.userId != ProfileManager.requireInstance().getUserId()) {
                    room.subscribeVideo(user.rtcUid, true)
                    room.subscribeAudio(user.rtcUid, true)
                } else {
                    onSelfAudioLinkOpened()
                }
            }

            override fun onUserStreamStopped(user: AudioLinkUser) {
                if (user.user.userId != ProfileManager.requireInstance().getUserId()) {
                    room.subscribeVideo(user.rtcUid, false)
                    room.subscribeAudio(user.rtcUid, false)
                } else {
                    // For the local user a stopped stream both fires the close hook and stops
                    // audio capture and publishing.
                    onSelfAudioLinkClosed()
                    stopAudioPublish(room)
                }
            }
        })
    }

    protected fun applyThemeBackground(themeId: Int) {
        // A repeated theme id returns at once. Past this point, the view tag stops the same url or
        // resource from being reloaded.
        if (currentThemeId == themeId) {
            return
        }

        val assets = AssetManager.getAudioLinks()
        val theme = assets?.themes?.firstOrNull { it.id == themeId }
        when {
            // Theme id 1, an unknown id and missing assets all fall through to the placeholder
            // drawable.
            theme != null && theme.id != 1 -> {
                val root = binding.root
                val url = theme.url
                // The tag holds the last url or resource requested for this root, so asking again
                // for the same background does not start a second load.
                if (root.getTag(ViewIds.ViewUtils_loadBackground) == url) {
                    return
                }
                root.setTag(ViewIds.ViewUtils_loadBackground, url)
                val request = ImageRequest.Builder(root.context)
                    .data(url)
                    .target(ViewBackgroundTarget(root, root))
                    .build()
                Coil.imageLoader(root.context).enqueue(request)
            }

            else -> {
                val root = binding.root
                val res: Int = Drawables.live_cover_placeholder
                if (root.getTag(ViewIds.ViewUtils_loadBackground) == res) {
                    return
                }
                root.setTag(ViewIds.ViewUtils_loadBackground, res)
                val request = ImageRequest.Builder(root.context)
                    .data(res)
                    .target(ViewBackgroundTarget(root, root))
                    .build()
                Coil.imageLoader(root.context).enqueue(request)
            }
        }
    }

    override fun onDestroyView() {
        // Releases the message subscription made in onViewCreated before the view goes away, so a
        // recreated view does not receive messages twice.
        registration?.unsubscribe()
        registration = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view made again gets its own presenter
        presenter = null
        // The listener hands the insets back unchanged, so the root neither consumes nor pads for
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root
        ) { v, insets -> passThroughInsets(v, insets) }

        registration = MessageStream.orDefault().run {
            val messageId = MessageIds.partyEmojiMessageId
            val callback = object : MessageStream.Callback {

                override fun onTimeout() {}

                override fun onResponse(code: Int, seq: Int, payload: String) {
                    // A parse exception is logged and treated as null, so a bad payload and a null
                    // result both end in the warning and an early return.
                    val notice = try {
                        ClientHolder.getMoshi().adapter<AudioLinkPartyEmojiNotify>(typeOf<AudioLinkPartyEmojiNotify>()).fromJson(payload)
                    } catch (e: Exception) {
                        Logger2.error("JSON", "fromJson Error", e)
                        null
                    } ?: run {
                        Logger2.warn("MessageStream", "failed to decode json")
                        return
                    }

                    // Moves the work to the main thread, since showPartyEmoji touches views and
                    // the view lifecycle. Its exceptions are caught and logged, so one bad message
                    // does not crash the callback.
                    MainScope().launch {
                        try {
                            showPartyEmoji(notice)
                        } catch (e: Exception) {
                            Logger2.error("MessageStream", "Error in message callback", e)
                        }
                    }
                }

                override fun onError(error: Throwable) {}
            }
            registerEventCallback(messageId, callback)
            // Holds the id and callback so that onDestroyView can unregister this same callback.
            MessageStream.Subscription(
                messageId, callback,
            )
        }
    }

    companion object {
        private const val TAG = "AbsLiveStreamFragment"

        private fun passThroughInsets(
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            return insets
        }

        private fun emojiCenter(
            fragment: AbsLiveStreamFragment,
            notify: AudioLinkPartyEmojiNotify
        ): PointF? {
            // Centre of the receiving seat on screen, worked out the same way as the origin. It
            // returns null when that seat has no emoji view.
            val view = fragment.streamView.findEmojiView(notify.to) ?: return null
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return PointF(
                location[0] + view.width / 2f,
                location[1] + view.height / 2f
            )
        }

        private fun createStreamView(fragment: AbsLiveStreamFragment): AudioLinkPresenter =
            AudioLinkPresenter(fragment.binding.liveStreamLayout)

        private fun createRtcEngine(
            fragment: AbsLiveStreamFragment
        ): VideoEngineWrapper {
            // The engine comes from RtcPlaybackManager and is set up for portrait video, with
            // rotation following the app. It then gets capture settings and starts at Normal
            // encoder resolution, the same as after switchRtcRoom.
            val engine = RtcPlaybackManager.getRtcVideo(fragment.requireContext())
            engine.setVideoOrientation(VideoOrientation.PORTRAIT)
            engine.setVideoRotationMode(VideoRotationMode.FOLLOW_APP)
            with(VideoConfigurator) { engine.applyCaptureConfig() }
            with(VideoConfigurator) { engine.applyEncoderConfig(fragment.requireContext(), ResolutionMode.Normal) }
            return engine
        }
    }
}
