/*
 * Fixed EffectScope for the BEF_BEAUTY_WHITEN_TEETH entry in BEAUTY_ITEMS: constant key, level
 * range 0 to 1, off by default and of COMPOSE type, all through private constants.
 */
package effect

object WhitenTeethEffect : EffectScope {
    private const val KEY = "whiten_teeth_Android_lite"
    private const val MIN_LEVEL = 0f
    private const val MAX_LEVEL = 1f
    private const val ENABLED_BY_DEFAULT = false
    private val TYPE = EffectType.COMPOSE
    override val key: String
        get() = KEY
    override val minLevel: Float
        get() = MIN_LEVEL
    override val isEnabled: Boolean
        get() = ENABLED_BY_DEFAULT
    override val maxLevel: Float
        get() = MAX_LEVEL
    override val type: EffectType
        get() = TYPE
}
