package app.audio

import app.model.AudioItem

class AudioItemState(audioItem: AudioItem) {

    val title = audioItem.d
    /**
     * Absent values fall back to 0. The pivots stay null until assigned.
     */
    val startPosition = audioItem.e?.toInt() ?: 0
    val endPosition = audioItem.f?.toInt() ?: 0
    val speed = audioItem.g?.toInt() ?: 0
    val loopCount = audioItem.h?.toInt() ?: 0
    var pivotX: Int? = null
    var pivotY: Int? = null
}
