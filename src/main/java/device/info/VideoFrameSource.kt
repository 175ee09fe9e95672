package device.info

/** What the effect settings (effect2.RtcEffectHelper) can set on the camera picture. */
interface VideoFrameSource {
    /** Replaces the active composer nodes (beauty/makeup bundles). */
    fun applyEffectNodes(nodes: Array<String>): Boolean

    fun setEffectValue(node: String, key: String, value: Float): Boolean

    /** A filter resource name, or null for none. */
    fun setFilterNode(node: String?): Boolean

    fun setFilterIntensity(intensity: Float): Boolean

    /** A sticker resource name, or null for none. */
    fun setStickerNode(node: String?): Boolean
}
