/*
 * Thin layer over one RTCVideo engine: each call forwards to the engine and returns its int code,
 * with the local canvas and file recording fixed to the main stream. createRoom gives each
 * RoomWrapper this same wrapper, so room event handling can reach the engine. The companion builds
 * engines under a private lock, so concurrent callers run createRTCVideo one after another, and
 * each call still makes a new engine.
 */
package app.anchor

import android.content.Context
import android.view.TextureView
import app.common.Logger2
import camera.CameraType
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.VideoCanvas
import com.ss.bytertc.engine.data.AudioPropertiesConfig
import com.ss.bytertc.engine.data.CameraId
import com.ss.bytertc.engine.data.EngineConfig
import com.ss.bytertc.engine.data.MirrorType
import com.ss.bytertc.engine.data.RecordingConfig
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.data.VideoOrientation
import com.ss.bytertc.engine.data.VideoRotationMode
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler
import com.ss.bytertc.engine.type.RecordingType

class VideoEngineWrapper(val engine: RTCVideo) {

    /**
     * The room's lazily built event handler takes its RTCVideo from this wrapper's engine.
     */
    fun createRoom(roomId: String): RoomWrapper {
        return RoomWrapper(
            engine.createRTCRoom(roomId),
            this
        )
    }

    fun enableAudioReport(config: AudioPropertiesConfig): Int {
        return engine.enableAudioPropertiesReport(config)
    }

    fun setLocalVideoView(localView: TextureView?): Int {
        // A null view passes a null canvas for the main stream; a real view renders with
        // RENDER_MODE_HIDDEN.
        val canvas = if (localView == null) {
            null
        } else {
            VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN)
        }
        return engine.setLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, canvas)
    }

    fun setLocalMirrorType(m: MirrorType): Int {
        return engine.setLocalVideoMirrorType(m)
    }

    fun setVideoOrientation(orientation: VideoOrientation): Int {
        return engine.setVideoOrientation(orientation)
    }

    fun setVideoRotationMode(rotationMode: VideoRotationMode): Int {
        return engine.setVideoRotationMode(rotationMode)
    }

    fun startAudioCapture(): Int {
        return engine.startAudioCapture()
    }

    fun startFileRecording(config: RecordingConfig, recordingType: RecordingType): Int {
        // Records only the main stream, which is the same stream stopFileRecording stops.
        return engine.startFileRecording(StreamIndex.STREAM_INDEX_MAIN,
            config, recordingType);
    }

    fun startVideoCapture(): Int {
        return engine.startVideoCapture()
    }

    fun stopAudioCapture(): Int {
        return engine.stopAudioCapture()
    }

    fun stopFileRecording(): Int {
        return engine.stopFileRecording(StreamIndex.STREAM_INDEX_MAIN)
    }

    fun stopVideoCapture(): Int {
        return engine.stopVideoCapture()
    }

    fun switchCamera(type: CameraType): Int {
        // The when is exhaustive over CameraType, so a new enum entry fails to compile here until
        // it is mapped to a CameraId.
        val id = when (type) {
            CameraType.Front -> CameraId.CAMERA_ID_FRONT
            CameraType.Back -> CameraId.CAMERA_ID_BACK
        }
        return engine.switchCamera(id)
    }

    companion object {
        private val lock = Any()

        fun createEngine(context: Context, config: EngineConfig, handler: IRTCVideoEventHandler): VideoEngineWrapper {
            // Serializes creation only; the lock isn't held while the returned engine is in use.
            synchronized(lock) {
                Logger2.info("RTCVideoWrap", "createRTCEngine: begin")
                val designed = VideoEngineWrapper(
                    RTCVideo.createRTCVideo(
                        context,
                        handler,
                        config
                    )
                )
                Logger2.info("RTCVideoWrap", "createRTCEngine: end")
                return designed
            }
        }
    }
}
