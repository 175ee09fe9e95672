/*
 * Describes the sticker effect scope; unlike the other scopes its strength is 0, with default 0
 * and disabled.
 */
package effect

object StickersEffect : EffectScope {
    override val name: String
        get() = "stickers"
    override val strength: Float
        get() = 0f
    override val defaultValue: Float
        get() = 0f
    override val type: EffectType
        get() = EffectType.STICKER
    override val isEnabled: Boolean
        get() = false
}
