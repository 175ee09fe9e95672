package effect

/**
 * One beauty/makeup/filter/sticker resource of the effects SDK: its node name in the resource
 * bundles, its strength range and default, whether it starts enabled, and its kind.
 * Implementers give either [name] or [key] (each defaults to the other).
 */
interface EffectScope {
    val name: String get() = key
    val key: String get() = name
    val strength: Float get() = 1f
    val defaultValue: Float get() = 0f
    val minLevel: Float get() = 0f
    val maxLevel: Float get() = strength
    val isEnabled: Boolean
    val type: EffectType

    /** The SDK node of this resource (its bundle name). */
    fun getValueAsString(): String = key
}

/** Kind of effect resource; [id] is the kind as stored with saved effect settings. */
enum class EffectType(val id: Int) { COMPOSE(1), MAKEUP(2), FILTER(3), STICKER(4) }
