package app.core

/** What a runtime-permission request is for; picks the rationale text in [PermissionRationale]. */
enum class PermissionType {
    TAKE_PHOTO, CHOOSE_PHOTO, Live, Live_AUDIO_LINK, Live_AUDIO_LINK_VIDEO, ALIVE_DETECT, Barcode, NONE
}
