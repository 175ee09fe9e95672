/*
 * Copies an AudioItem's title and playback numbers, turning missing ones into 0, and adds a pivot
 * point that starts as null.
 */
package app.audio

import app.model.AudioItem

class AudioItemState(audioItem: AudioItem) {

    val title = audioItem.title
    val startPosition = audioItem.startPosition ?: 0
    val endPosition = audioItem.endPosition ?: 0
    val speed = audioItem.speed ?: 0
    val loopCount = audioItem.loopCount ?: 0
    var pivotX: Int? = null
    var pivotY: Int? = null
}
