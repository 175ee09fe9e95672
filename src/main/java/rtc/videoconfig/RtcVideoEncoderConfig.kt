/*
 * Holds one encoder's size, frame rate and upper and lower bitrate bounds.
 */
package rtc.videoconfig

data class RtcVideoEncoderConfig(
    val width: Int,
    val height: Int,
    val frameRate: Int,
    val maxBitrate: Int,
    val minBitrate: Int
)
