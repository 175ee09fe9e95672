package rtc.videoconfig

/** Encoder size step of the published stream: full, half or small (VideoConfigs.getEncoderConfig). */
enum class ResolutionMode { Normal, Half, Small }
