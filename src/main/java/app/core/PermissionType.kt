package app.core

/** What a runtime permission is asked for: picks the text of PermissionRationale's settings dialog. */
enum class PermissionType { TAKE_PHOTO, CHOOSE_PHOTO, Live, Live_AUDIO_LINK, ALIVE_DETECT, Barcode, Live_AUDIO_LINK_VIDEO, NONE }
