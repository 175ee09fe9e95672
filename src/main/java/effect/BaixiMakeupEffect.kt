/*
 * Describes one makeup effect scope at strength 1 with default 0, reported as disabled through
 * isEnabled.
 */
package effect

object BaixiMakeupEffect : EffectScope {
    override val name: String
        get() = "style_makeup/baixi"
    override val strength: Float
        get() = 1f
    override val type: EffectType
        get() = EffectType.MAKEUP
    override val defaultValue: Float
        get() = 0f
    override val isEnabled: Boolean
        get() = false

}
