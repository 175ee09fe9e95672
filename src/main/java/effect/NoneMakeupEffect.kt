/*
 * Fixed EffectScope behind the none entry of basicStickers: empty key, level range 0 to 1,
 * disabled by default and of MAKEUP type, with each getter returning a private constant.
 */
package effect

object NoneMakeupEffect : EffectScope {
    private const val KEY = ""
    private const val MIN_LEVEL = 0f
    private const val MAX_LEVEL = 1f
    private const val ENABLED_BY_DEFAULT = false
    private val TYPE = EffectType.MAKEUP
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
