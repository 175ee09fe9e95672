/*
 * Chooses video capture and encoder settings from the current network quality. Two fixed presets
 * exist. getVideoConfig returns LOW_CONFIG when NetworkMonitor reports LOW quality and
 * DEFAULT_CONFIG for any other level. getEncoderConfig then takes one encoder entry from that
 * preset by resolution mode. Quality is read again on every call and never cached, so results
 * follow network changes.
 */
package rtc.videoconfig

import app.common.NetworkMonitor

object VideoConfigs {

    /**
     * Captures at 720x1280; normal encodes at full capture size, half at 540x960 and small at
     * 270x480, with bitrate bounds falling as size falls.
     */
    val DEFAULT_CONFIG = RtcVideoConfig(
        captureConfig = RtcVideoCaptureConfig(
            width = 720,
            height = 1280,
            frameRate = 15,
        ),
        encoderConfigSet = RtcVideoEncoderConfigSet(
            normal = RtcVideoEncoderConfig(
                width = 720,
                height = 1280,
                frameRate = 15,
                maxBitrate = 1900,
                minBitrate = 800,
            ),
            half = RtcVideoEncoderConfig(
                width = 540,
                height = 960,
                frameRate = 15,
                maxBitrate = 1200,
                minBitrate = 500
            ),
            small = RtcVideoEncoderConfig(
                width = 270,
                height = 480,
                frameRate = 15,
                maxBitrate = 400,
                minBitrate = 200
            )
        ),
    )

    /**
     * Captures at 540x960, so normal and half share that size and differ only in bitrate bounds
     * (1400/800 against 1200/500); small is the same as in the default preset.
     */
    val LOW_CONFIG = RtcVideoConfig(
        captureConfig = RtcVideoCaptureConfig(
            width = 540,
            height = 960,
            frameRate = 15,
        ),
        encoderConfigSet = RtcVideoEncoderConfigSet(
            normal = RtcVideoEncoderConfig(
                width = 540,
                height = 960,
                frameRate = 15,
                maxBitrate = 1400,
                minBitrate = 800,
            ),
            half = RtcVideoEncoderConfig(
                width = 540,
                height = 960,
                frameRate = 15,
                maxBitrate = 1200,
                minBitrate = 500
            ),
            small = RtcVideoEncoderConfig(
                width = 270,
                height = 480,
                frameRate = 15,
                maxBitrate = 400,
                minBitrate = 200
            )
        ),
    )


    fun getVideoConfig(): RtcVideoConfig {
        val quality = NetworkMonitor.currentQuality()

        return when(quality) {
            NetworkMonitor.QualityLevel.LOW -> LOW_CONFIG
            else -> DEFAULT_CONFIG
        }
    }

    /**
     * Each call re-reads network quality, so two calls can return entries from different presets
     * if quality changes between them; for example, Half under LOW quality gives 540x960 with a
     * 1200 maximum bitrate.
     */
    fun getEncoderConfig(mode: ResolutionMode): RtcVideoEncoderConfig {

        return when(mode) {
            ResolutionMode.Normal -> {
                getVideoConfig().encoderConfigSet.normal
            }

            ResolutionMode.Half -> {
                getVideoConfig().encoderConfigSet.half
            }

            ResolutionMode.Small -> {
                getVideoConfig().encoderConfigSet.small
            }
        }
    }
}
