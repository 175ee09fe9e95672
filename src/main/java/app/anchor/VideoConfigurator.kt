package app.anchor

import android.content.Context
import com.ss.bytertc.engine.VideoEncoderConfig
import com.ss.bytertc.engine.video.VideoCaptureConfig
import rtc.videoconfig.ResolutionMode
import rtc.videoconfig.VideoConfigs

object VideoConfigurator {
    /**
     * Belongs to the object, so it is shared by every engine wrapper in the process.
     */
    private var lastMode: ResolutionMode? = null

    /**
     * The engine that [lastMode] was applied to.
     */
    private var lastEngine: Any? = null

    fun VideoEngineWrapper.applyCaptureConfig() {
        // The capture size comes from the global video config and does not depend on the
        // resolution mode.
        val settings = VideoConfigs.getVideoConfig().captureConfig
        val captureConfig = VideoCaptureConfig(settings.width, settings.height, settings.frameRate)
        engine.setVideoCaptureConfig(captureConfig)
    }

    fun VideoEngineWrapper.applyEncoderConfig(context: Context, mode: ResolutionMode): Int {
        // A repeat request for the last mode on the same engine skips the engine and reports success.
        if (lastMode == mode && lastEngine === engine) {
            return 0
        }

        val settings = VideoConfigs.getEncoderConfig(mode)
        val encoderConfig = VideoEncoderConfig(
            settings.width,
            settings.height,
            settings.frameRate,
            settings.maxBitrate,
            settings.minBitrate
        )
        encoderConfig.encodePreference = VideoEncoderConfig.EncoderPreference.MAINTAIN_QUALITY
        // Recorded only when the engine accepts the config, so a failed call is retried.
        val result = engine.setVideoEncoderConfig(encoderConfig)
        if (result == 0) {
            lastMode = mode
            lastEngine = engine
        }
        return result
    }
}
