package app.live

import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import app.anchor.RoomWrapper
import app.anchor.VideoEngineWrapper
import app.core.GiftManager
import app.livestream.adapter.LiveStreamAdapter
import app.livestream.adapter.LiveStreamHolder
import coil.load
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.data.model.SendGiftNotify
import com.dormelor.app.data.model.User
import com.dormelor.app.widget.liveStream.LiveStreamLayout

/**
 * Puts the RTC video of the anchor, PK anchors or audio-link users into a [LiveStreamLayout], one
 * tile per user, and keeps the layout mode (single, side by side, host plus small tiles) in step.
 */
class AudioLinkPresenter(private val layout: LiveStreamLayout) {

    /** A user shown in a tile: [paused] users keep their cover until a video frame arrives. */
    data class Params(val user: User, val roomId: String, val paused: Boolean)

    private data class Tile(val user: User, val uid: String, val roomId: String, val paused: Boolean, val local: Boolean)

    private var onUserTap: ((User) -> Unit)? = null
    private var onUserDismiss: ((User) -> Unit)? = null
    private var current: TileAdapter? = null

    fun setOnUserTap(listener: (User) -> Unit) {
        onUserTap = listener
    }

    fun setOnUserDismiss(listener: (User) -> Unit) {
        onUserDismiss = listener
    }

    private inner class TileHolder(val frame: FrameLayout, position: Int) : RtcVideoHolder(frame, position) {
        val texture = TextureView(frame.context)
        val cover = ImageView(frame.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val gift = ImageView(frame.context)
        val hideGift = Runnable { gift.isVisible = false }

        init {
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            frame.addView(texture, FrameLayout.LayoutParams(match, match))
            frame.addView(cover, FrameLayout.LayoutParams(match, match))
            val size = (64 * frame.resources.displayMetrics.density).toInt()
            frame.addView(gift, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            gift.isVisible = false
        }

        override fun getTextureView(): TextureView = texture
        override fun getVideoView(): ImageView = cover
    }

    private inner class TileAdapter(
        val engine: VideoEngineWrapper,
        val room: RoomWrapper?,
        val tiles: List<Tile>
    ) : LiveStreamAdapter() {
        override val itemCount: Int get() = tiles.size

        // Holders of the same position are handed over when the adapter changes.
        override fun getHolderType(position: Int): Int = position

        override fun createHolder(parent: View, position: Int): LiveStreamHolder =
            TileHolder(FrameLayout(parent.context), position)

        override fun bindHolder(holder: LiveStreamHolder, position: Int, rebind: Boolean) {
            val h = holder as TileHolder
            val t = tiles[position]
            h.view.setOnClickListener { onUserTap?.invoke(t.user) }
            h.view.setOnLongClickListener {
                onUserDismiss?.invoke(t.user)
                onUserDismiss != null
            }
            val cover = t.user.avatar
            val r = room
            if (r == null) {
                // No RTC room yet: only the cover is shown.
                h.stopPlayback()
                if (cover != null) LiveCoverUtils.showCover(h.cover, cover, t.roomId)
                return
            }
            h.bind(engine, r, t.roomId, t.uid, t.local, cover)
        }
    }

    private fun show(engine: VideoEngineWrapper, room: RoomWrapper?, tiles: List<Tile>, split: Boolean) {
        layout.splitTopTwo = split
        val adapter = TileAdapter(engine, room, tiles)
        current = adapter
        layout.adapter = adapter
        // Remote video of every shown user is subscribed; the local tile renders the capture.
        tiles.filter { !it.local }.forEach { room?.subscribeVideo(it.uid, true) }
    }

    private fun selfId(): String = ProfileManager.requireInstance().getUserId()

    private fun Params.toTile() = Tile(user, user.userId, roomId, paused, user.userId == selfId())

    /**
     * Shows one user filling the layout. Without [shouldUpdateTexture] a tile already showing the
     * same user in the same room is left as it is; [canSubVideo] subscribes the user's video.
     */
    fun applyLink(
        engine: VideoEngineWrapper,
        room: RoomWrapper?,
        presenter: Params,
        shouldUpdateTexture: Boolean,
        canSubVideo: Boolean
    ) {
        val tile = presenter.toTile()
        val same = current?.let { it.room === room && it.tiles == listOf(tile) } == true
        if (same && !shouldUpdateTexture) return
        show(engine, room, listOf(tile), false)
        if (canSubVideo && !tile.local) room?.subscribeVideo(tile.uid, true)
    }

    /** Shows the user's cover before an RTC room is joined. */
    fun bind(rtcEngine: VideoEngineWrapper, audioLinkParams: Params) {
        applyLink(rtcEngine, null, audioLinkParams, shouldUpdateTexture = true, canSubVideo = false)
    }

    /**
     * Shows the audio-link users, host first. [twoUp] puts the first two side by side; the host
     * tile renders the local capture when [isSelfHost].
     */
    fun updateLinkUsers(
        engine: VideoEngineWrapper,
        room: RoomWrapper,
        roomId: String,
        twoUp: Boolean,
        users: List<AudioLinkUser>,
        isSelfHost: Boolean,
        hostUserId: String
    ) {
        val self = selfId()
        val tiles = users.map {
            val local = if (it.user.userId == hostUserId) isSelfHost else it.user.userId == self
            Tile(it.user, it.rtcUid, roomId, it.paused == true, local)
        }
        show(engine, room, tiles, twoUp)
    }

    /** Shows the PK anchors side by side, host first. */
    fun updatePkAnchors(engine: VideoEngineWrapper, room: RoomWrapper, anchors: List<Params>) {
        show(engine, room, anchors.map { it.toTile() }, true)
    }

    private fun holderOf(userId: String?): TileHolder? {
        val adapter = current ?: return null
        val index = adapter.tiles.indexOfFirst { it.user.userId == userId || it.uid == userId }
        if (index < 0) return null
        return adapter.peekHolder(index) as? TileHolder
    }

    /** The tile of [userId], used as start or end point of party emojis. */
    fun findEmojiView(userId: String?): View? = holderOf(userId)?.view

    /** Flashes the gift on the receiver's tile for two seconds. */
    fun showGift(notify: SendGiftNotify) {
        val holder = holderOf(notify.toUser?.userId) ?: return
        val url = (notify.gift ?: GiftManager.getGift(notify.giftId))?.imageUrl ?: return
        holder.gift.load(url)
        holder.gift.isVisible = true
        holder.gift.removeCallbacks(holder.hideGift)
        holder.gift.postDelayed(holder.hideGift, 2000L)
    }

    /** Stops the playback of every tile but keeps the tiles. */
    fun stop() {
        val adapter = current ?: return
        for (i in adapter.tiles.indices) {
            (adapter.peekHolder(i) as? RtcVideoHolder)?.stopPlayback()
        }
    }

    /** Removes the tiles from the layout. */
    fun release() {
        current = null
        layout.adapter = null
    }
}
