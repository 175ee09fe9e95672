/*
 * Holds the capture width, height and frame rate of one video preset.
 */
package rtc.videoconfig

data class RtcVideoCaptureConfig(
    val width: Int,
    val height: Int,
    val frameRate: Int
)
