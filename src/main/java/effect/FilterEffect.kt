/*
 * Describes the filter effect scope, of filter type at strength 1 with default 0, reported as
 * disabled.
 */
package effect

object FilterEffect : EffectScope {
    override val name: String
        get() = "Filter"
    override val strength: Float
        get() = 1f
    override val defaultValue: Float
        get() = 0f
    override val type: EffectType
        get() = EffectType.FILTER
    override val isEnabled: Boolean
        get() = false
}
