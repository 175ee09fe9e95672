/*
 * Groups the encoder settings for the normal, half and small resolution modes.
 */
package rtc.videoconfig

data class RtcVideoEncoderConfigSet(
    val normal: RtcVideoEncoderConfig,
    val half: RtcVideoEncoderConfig,
    val small: RtcVideoEncoderConfig
)
