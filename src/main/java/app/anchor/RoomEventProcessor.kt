/*
 * Stores per-user wishes in audioWanted and videoWanted, with allAudio and allVideo as the
 * fallback for users without an entry. apply turns the current wish for a published user into
 * subscribe and unsubscribe calls, and the publish callback records the user, applies the wish and
 * binds any remembered view. All state is guarded by the object's monitor, and after shutdown
 * apply does nothing.
 */
package app.anchor

import android.view.TextureView
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.VideoCanvas
import com.ss.bytertc.engine.data.RemoteStreamKey
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.type.MediaStreamType

/**
 * Room event handler that owns the subscriptions of one room: which remote users' audio and video
 * are received, and which view shows each user's video. Wishes made before a user publishes are
 * kept and applied when the stream appears.
 */
open class RoomEventProcessor(private val room: RTCRoom, private val video: RTCVideo) : IRTCRoomEventHandler() {
    private var allAudio = true
    private var allVideo = true
    private val audioWanted = mutableMapOf<String, Boolean>()
    private val videoWanted = mutableMapOf<String, Boolean>()
    private val views = mutableMapOf<String, TextureView>()
    private val published = mutableSetOf<String>()
    private var closed = false

    /**
     * A per-user entry overrides the global switch; subscribeAll* clears the entries so that the
     * global value holds for everyone again.
     */
    private fun wantsAudio(uid: String) = audioWanted[uid] ?: allAudio
    private fun wantsVideo(uid: String) = videoWanted[uid] ?: allVideo

    @Synchronized
    private fun apply(uid: String) {
        // For a user who has not published, the wish is only kept and is applied on the next
        // publish.
        if (closed || uid !in published) return
        val audio = wantsAudio(uid)
        val video = wantsVideo(uid)
        when {
            // With audio wanted and video not, video is unsubscribed and then audio subscribed;
            // with neither wanted, both are unsubscribed.
            audio && video -> room.subscribeStream(uid, MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH)
            audio -> {
                room.unsubscribeStream(uid, MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
                room.subscribeStream(uid, MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
            }
            video -> {
                room.unsubscribeStream(uid, MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
                room.subscribeStream(uid, MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
            }
            else -> room.unsubscribeStream(uid, MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH)
        }
    }

    override fun onUserPublishStream(uid: String, type: MediaStreamType) {
        // apply is synchronized itself, so it runs outside these blocks; the view is bound after
        // the subscription.
        synchronized(this) { published.add(uid) }
        apply(uid)
        synchronized(this) { views[uid]?.let { bindView(uid, it) } }
    }

    override fun onUserUnpublishStream(uid: String, type: MediaStreamType, reason: Int) {
        // Only the published mark goes: wishes and the view stay and apply again when the user
        // republishes.
        synchronized(this) { published.remove(uid) }
    }

    @Synchronized
    fun subscribeAllAudio(enabled: Boolean) {
        allAudio = enabled
        audioWanted.clear()
        // Iterates over a copy of the published set.
        published.toList().forEach { apply(it) }
    }

    @Synchronized
    fun subscribeAllVideo(enabled: Boolean) {
        allVideo = enabled
        videoWanted.clear()
        published.toList().forEach { apply(it) }
    }

    @Synchronized
    fun subscribeAudio(uid: String, enabled: Boolean) {
        audioWanted[uid] = enabled
        apply(uid)
    }

    @Synchronized
    fun subscribeVideo(uid: String, enabled: Boolean) {
        videoWanted[uid] = enabled
        apply(uid)
    }

    /** Shows [uid]'s video in [view]; null detaches the user's current view. */
    @Synchronized
    fun setRemoteView(uid: String, view: TextureView?) {
        if (view == null) {
            views.remove(uid)
            video.setRemoteVideoCanvas(RemoteStreamKey(room.roomId, uid, StreamIndex.STREAM_INDEX_MAIN), null)
        } else {
            views[uid] = view
            bindView(uid, view)
        }
    }

    private fun bindView(uid: String, view: TextureView) {
        video.setRemoteVideoCanvas(
            RemoteStreamKey(room.roomId, uid, StreamIndex.STREAM_INDEX_MAIN),
            VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN)
        )
    }

    /** Detaches every view and forgets the subscriptions; the room is destroyed right after. */
    @Synchronized
    fun shutdown() {
        closed = true
        // Iterates over a copy of the keys because setRemoteView removes from views; closed is set
        // first so that no apply call subscribes again.
        views.keys.toList().forEach { setRemoteView(it, null) }
        published.clear()
        audioWanted.clear()
        videoWanted.clear()
    }
}
