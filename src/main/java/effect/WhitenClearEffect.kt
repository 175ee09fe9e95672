/*
 * Describes a compose-type whitening effect scope at strength 1 with default 0, reported as
 * disabled through isEnabled.
 */
package effect

object WhitenClearEffect : EffectScope {
    override val name: String
        get() = "whiten_clear_Android_lite"
    override val strength: Float
        get() = 1f
    override val defaultValue: Float
        get() = 0f
    override val type: EffectType
        get() = EffectType.COMPOSE
    override val isEnabled: Boolean
        get() = false
}
