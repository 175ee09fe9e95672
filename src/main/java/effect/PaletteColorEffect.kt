/*
 * Describes the palette colour scope, a compose-type effect at strength 1 with default 0, reported
 * as enabled.
 */
package effect

object PaletteColorEffect : EffectScope {

    override val name: String
        get() = "palette/color"

    override val strength: Float
        get() = 1f
    override val defaultValue: Float
        get() = 0f
    override val type: EffectType
        get() = EffectType.COMPOSE
    override val isEnabled: Boolean
        get() = true
}
