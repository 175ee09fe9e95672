/*
 * Wraps one RTCRoom, passing room calls straight through and returning the SDK's int codes. Room
 * events go to a RoomEventHandler that is built lazily on first use. It relays audio-ban and
 * token-expiry callbacks to whichever StreamListener setEventHandler last stored, and it also
 * serves the per-user and all-user subscription calls and the remote-view calls. setEventHandler
 * installs that handler on the room, and release shuts it down before destroying the room.
 */
package app.anchor

import android.view.TextureView
import app.common.Logger2
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.data.ForwardStreamInfo

class RoomWrapper(
    val mRTCRoom: RTCRoom,
    val mRTCVideo: VideoEngineWrapper,
) {
    val roomId2: String
        get() = mRTCRoom.roomId

    private val eventHandlerLazy = lazy {
        RoomEventHandler(
            this,
            mRTCRoom,
            mRTCVideo.engine,
        )
    }
    private val handler: RoomEventHandler by eventHandlerLazy

    /**
     * Null until setEventHandler runs; relayed callbacks that arrive before then are dropped by
     * the safe calls in RoomEventHandler.
     */
    private var eventHandler: StreamListener? = null
    private fun getRegisteredHandler(): StreamListener? {
        return eventHandler
    }

    private class RoomEventHandler(private val wrapper: RoomWrapper, room: RTCRoom, video: RTCVideo) :
        RoomEventProcessor(room, video) {
        override fun onAudioStreamBanned(uid: String, banned: Boolean) {
            wrapper.getRegisteredHandler()?.onAudioStreamBanned(uid, banned)
        }

        override fun onTokenWillExpire() {
            wrapper.getRegisteredHandler()?.onTokenWillExpire()
        }
    }

    fun release() {
        handler.shutdown()
        mRTCRoom.destroy()
    }

    fun joinRoom(token: String, userInfo: UserInfo, visible: Boolean, roomConfig: RTCRoomConfig): Int {
        // Both calls always run and their codes are ORed, so the result is 0 only if both return
        // 0; for example 0 with -1 gives -1, and the failing call can't be told apart.
        return mRTCRoom.joinRoom(token, userInfo, roomConfig) or mRTCRoom.setUserVisibility(visible)
    }

    fun leaveRoom(): Int {
        return mRTCRoom.leaveRoom()
    }

    fun publishAudioStream(enabled: Boolean): Int {
        return mRTCRoom.publishStreamAudio(enabled)
    }

    fun publishVideoStream(enabled: Boolean): Int {
        return mRTCRoom.publishStreamVideo(enabled)
    }

    /**
     * Goes to the handler's subscribe-all audio call; local audio publishing goes through
     * publishAudioStream.
     */
    fun setAudioPublishing(enabled: Boolean) {
        handler.subscribeAllAudio(enabled)
    }

    fun setEventHandler(handler: StreamListener): Int {
        this.eventHandler = handler
        // this.handler is the lazy RoomEventHandler, not the listener argument that shadows it;
        // this line builds the handler if it doesn't exist yet.
        return mRTCRoom.setRTCRoomEventHandler(this.handler)
    }

    fun setRemoteVideoView(userId: String, view: TextureView?) {
        handler.setRemoteView(userId, view)
    }

    fun setUserVisibility(visible: Boolean): Int {
        return mRTCRoom.setUserVisibility(visible)
    }

    fun setVideoPublishing(enabled: Boolean) {
        handler.subscribeAllVideo(enabled)
    }

    fun startForwardStream(l: List<ForwardStreamInfo>): Int {
        return mRTCRoom.startForwardStreamToRooms(l)
    }

    fun stopForwardStream(): Int {
        return mRTCRoom.stopForwardStreamToRooms()
    }

    fun subscribeAudio(userId: String, enabled: Boolean) {
        val builder = StringBuilder()
        builder.append("subscribeStreamAudio: ").append(userId).append("->").append(enabled)
        Logger2.info("RTCRoomWrap", builder.toString())
        handler.subscribeAudio(userId, enabled)
    }

    fun subscribeVideo(userId: String, enabled: Boolean) {
        val builder = StringBuilder()
        builder.append("subscribeStreamVideo: ").append(userId).append("->").append(enabled)
        Logger2.info("RTCRoomWrap", builder.toString())
        handler.subscribeVideo(userId, enabled)
    }

    fun updateToken(token: String): Int {
        return mRTCRoom.updateToken(token)
    }
}
