/*
 * Describes one makeup effect scope at strength 1 with default 0, reported as disabled through
 * isEnabled.
 */
package effect

object CweiMakeupEffect : EffectScope {
    override val name: String
        get() = "style_makeup/cwei"
    override val strength: Float
        get() = 1f
    override val type: EffectType
        get() = EffectType.MAKEUP
    override val defaultValue: Float
        get() = 0f
    override val isEnabled: Boolean
        get() = false
}
