package camera

/** Which camera the RTC engine captures from. */
enum class CameraType { Front, Back }
