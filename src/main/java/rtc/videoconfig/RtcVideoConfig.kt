/*
 * Pairs one capture setting with the encoder settings used alongside it.
 */
package rtc.videoconfig

data class RtcVideoConfig(val captureConfig: RtcVideoCaptureConfig, val encoderConfigSet: RtcVideoEncoderConfigSet)
