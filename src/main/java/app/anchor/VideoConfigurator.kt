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

    fun VideoEngineWrapper.applyCaptureConfig() {
        // The capture size comes from the global video config and does not depend on the
        // resolution mode.
        val settings = VideoConfigs.getVideoConfig().captureConfig
        val captureConfig = VideoCaptureConfig(settings.width, settings.height, settings.frameRate)
        engine.setVideoCaptureConfig(captureConfig)
    }

    fun VideoEngineWrapper.applyEncoderConfig(context: Context, mode: ResolutionMode): Int {
        // A repeat request for the last mode skips the engine and reports success.
        if (lastMode == mode) {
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
        // Recorded before the engine result is known, so a later call with the same mode returns 0
        // even if this one failed.
        lastMode = mode
        return engine.setVideoEncoderConfig(encoderConfig)
    }
}
