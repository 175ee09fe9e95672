package app.model

/** One sound of an animation file: its key, the frames it plays between, its speed and loop count; absent values are null. */
class AudioItem(
    val title: String? = null,
    val startPosition: Int? = null,
    val endPosition: Int? = null,
    val speed: Int? = null,
    val loopCount: Int? = null
)
