package app.core

/** Where a new picture comes from: the camera or the gallery. */
enum class PhotoSource { TAKE_PHOTO, CHOOSE_PHOTO }
