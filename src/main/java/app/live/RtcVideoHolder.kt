/*
 * A base view holder that routes RTC video to a TextureView and covers it with a blurred image
 * until the bound user's video appears. bind stores the engine, room and ids and cancels any
 * earlier observer. When both a cover URL and an image view exist, it shows the cover and starts
 * observing. It then attaches either the local video or the user's remote video to the texture
 * view. The observer collects RtcPlaybackManager's remote video flow and hides the cover on any
 * key for that user. onDetach clears the remote view for the stored user and cancels the observer.
 */
package app.live

import android.view.TextureView
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.anchor.RoomWrapper
import app.anchor.RtcPlaybackManager
import app.anchor.VideoEngineWrapper
import app.live.LiveCoverUtils.hideCover
import app.live.LiveCoverUtils.showCover
import app.livestream.adapter.LiveStreamHolder
import com.ss.bytertc.engine.data.RemoteStreamKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
  推流视频容器ViewHolder基类
 */
abstract class RtcVideoHolder(
    view: View,
    position: Int
) : LiveStreamHolder(view, position) {
    var rtcVideo: VideoEngineWrapper? = null

    var room: RoomWrapper? = null
        private set

    var roomId: String? = null

    var userId: String? = null

    private var job: Job? = null

    /**
     * 获取TextureView用于视频渲染
     */
    abstract fun getTextureView(): TextureView?

    /**
     * 获取封面图片视图
     */
    abstract fun getVideoView(): ImageView?

    fun bind(
        rtcVideo: VideoEngineWrapper,
        room: RoomWrapper,
        roomId: String,
        userId: String,
        local: Boolean,
        coverUrl: String?
    ) {
        toString()
        this.rtcVideo = rtcVideo
        this.room = room
        this.roomId = roomId
        this.userId = userId
        // This runs before rebinding so that an observer for the previous user cannot hide the new
        // cover.
        cancelFirstFrameObservation()
        if (coverUrl != null && getVideoView() != null) {
            getVideoView()?.let { showCover(it, coverUrl, roomId) }
            startFirstFrameObservation(userId)
        }
        if (local) {
            rtcVideo.setLocalVideoView(getTextureView())
        } else {
            room.setRemoteVideoView(userId, getTextureView())
        }
    }

    override fun onDetach() {
        toString()
        stopPlayback()
    }

    fun startFirstFrameObservation(userId: String) {
        val lifecycleOwner: LifecycleOwner? = this.view.findViewTreeLifecycleOwner()
        // If the view tree has no lifecycle owner, no observation starts and the cover stays
        // shown.
        lifecycleOwner?.lifecycleScope?.let { scope ->
            job = scope.launch {
                RtcPlaybackManager.remoteVideoStateFlowReadOnly
                    .collect { keys: RemoteStreamKey ->

                        if (keys.userId == userId) {
                            getVideoView()?.let { hideCover(it) }
                        }
                    }
            }
        }
    }

    /**
     * 取消首帧观察协程
     */
    fun cancelFirstFrameObservation() {
        job?.cancel()
        job = null
    }

    /**
     * 停止当前视图绑定的播放
     */
    open fun stopPlayback() {
        toString()
        // 把视频流设置为null,停止播放
        userId?.let {
            // This clears only the remote view for the stored user, even when bind attached a
            // local view.
            room?.setRemoteVideoView(it, null)
        }

        cancelFirstFrameObservation()
    }
}
