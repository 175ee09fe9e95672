/*
 * Turns tracker callbacks into per-rtcUid audio and video subscription calls on a RoomWrapper,
 * skipping any user whose userId equals selfUserId. audioEnabled is a mutable flag read only when
 * audio is resumed or a video user appears. Changing it therefore affects only later callbacks and
 * does not resubscribe users already handled.
 */
package app.live.room

import app.anchor.RoomWrapper

import com.dormelor.app.data.model.AudioLinkUser

/**
 * RTC音视频订阅同步器
 * 
 * 实现AudioLinkStatusTracker.DiffListener,将连麦状态差异同步为对其他用户音视频流的订阅:
 *    - 静音/取消静音 → subscribeAudio()
 *    - 视频开启/关闭 → subscribeVideo()
 *    - 用户退出 → 停止音视频订阅
 * 自己的流不做处理。
 * 
 */
@Suppress("SpellCheckingInspection")
class RtcAudioLinkListener(
    private val rtcRoom: RoomWrapper,
    private val selfUserId: String,
    var audioEnabled: Boolean
) : AudioLinkStatusTracker.DiffListener {

    /**
     * Nothing is done here; unsubscription happens in onUserStreamStopped, which the tracker calls
     * just before cleanup.
     */
    override fun onUserCleanup(user: AudioLinkUser) {}
 
    /**
     * 用户静音 - 停止接收音频
     */
    override fun onAudioMuted(user: AudioLinkUser) {
        if(user.user.userId != selfUserId){
            // 停止接收该用户的音频流
            rtcRoom.subscribeAudio(user.rtcUid, false)
        }
    }

    /**
     * 用户取消静音 - 恢复接收音频
     */
    override fun onAudioUnmuted(user: AudioLinkUser) {
        // With audioEnabled false this call unsubscribes even though the user unmuted, so audio is
        // received only when both the flag and the unmute agree.
        if(user.user.userId != selfUserId){
            // 恢复接收该用户的音频流（如果当前音频开关是开的）
            rtcRoom.subscribeAudio(user.rtcUid, audioEnabled)
        }
    }

    override fun onUserStreamStopped(user: AudioLinkUser) {
        if(user.user.userId != selfUserId){
            // Video and audio are both dropped regardless of audioEnabled or the user's last mute
            // and video state.
            rtcRoom.subscribeVideo(user.rtcUid, false)
            rtcRoom.subscribeAudio(user.rtcUid, false)
        }
    }
 
    /**
     * No subscription starts here; the tracker follows onUserAdded with at most one of
     * onVideoPublished, onAudioUnmuted or onVideoEnabled.
     */
    override fun onUserAdded(user: AudioLinkUser) {
    }

    /**
     * 新用户已开视频 - 开启视频订阅，并按音频开关订阅音频
     */
    override fun onVideoPublished(user: AudioLinkUser) {
        if(user.user.userId != selfUserId){
            rtcRoom.subscribeVideo(user.rtcUid, true)
            rtcRoom.subscribeAudio(user.rtcUid, audioEnabled)
        }
    }

    /**
     * 用户开启视频 - 开启视频订阅
     */
    override fun onVideoEnabled(user: AudioLinkUser) {
        // Only video is touched, so audio stays as the last mute callback left it.
        if(user.user.userId != selfUserId){
            rtcRoom.subscribeVideo(user.rtcUid, true)
        }
    }

    /**
     * 用户关闭视频 - 关闭视频订阅
     */
    override fun onVideoDisabled(user: AudioLinkUser) {
        if(user.user.userId != selfUserId){
            rtcRoom.subscribeVideo(user.rtcUid, false)
        }
    }

}
