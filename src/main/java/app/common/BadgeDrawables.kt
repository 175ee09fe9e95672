/*
 * Supplies the Drawables for user badges: a fixed admin badge, VIP badges for levels 1 to 5, level
 * badges that layer a range icon under the level number drawn as text, and fan club badges that
 * layer a round button under a per-level icon. Level and fan club badges are built from a mutated
 * copy of a layer-list resource and kept in maps keyed only by level. Later calls for that level
 * get back the same instance, built with the Resources of the first call. toSpannable wraps any of
 * these Drawables in text for display.
 */
package app.common

import android.content.res.Resources
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.res.ResourcesCompat
import app.res.Drawables
import app.res.DrawableIds
import app.res.ViewIds
import app.notify.TextDrawable
import com.dormelor.app.core.SpanBuilderFactory
import java.util.LinkedHashMap

object BadgeDrawables {

    /**
     * Loads a new instance on every call and throws NullPointerException if the resource fails to
     * load.
     */
    fun getAdminBadge(resources: Resources): Drawable {
        return ResourcesCompat.getDrawable(resources, DrawableIds.user_badge_admin, null)!!
    }

    fun getLevelBadge(resources: Resources, level: Int): Drawable {
        // Builds on first use and returns the cached instance afterwards, so every caller asking
        // for the same level shares one Drawable; changing its bounds or state affects all of
        // them.
        return LevelBadges.cache.getOrPut(level) { LevelBadges.buildLevelBadge(resources, level) }
    }

    /**
     * Returns only the range icon without the number and is not cached; for example level 7 gives
     * icon_level_6_10.
     */
    fun getLevelBackground(resources: Resources, level: Int): Drawable? {
        return LevelBadges.getLevelIcon(resources, level)
    }

    /**
     * Not cached; a null level or any value other than 1 to 5 gives null, while a resource that
     * fails to load for 1 to 5 throws.
     */
    fun getVipBadge(resources: Resources, level: Int?): Drawable? {
        return when (level) {
            1 -> ResourcesCompat.getDrawable(resources, DrawableIds.badge_vip_1, null)!!
            2 -> ResourcesCompat.getDrawable(resources, DrawableIds.badge_vip_2, null)!!
            3 -> ResourcesCompat.getDrawable(resources, DrawableIds.badge_vip_3, null)!!
            4 -> ResourcesCompat.getDrawable(resources, DrawableIds.badge_vip_4, null)!!
            5 -> ResourcesCompat.getDrawable(resources, DrawableIds.badge_vip_5, null)!!
            else -> null
        }
    }

    /**
     * Member extension, so callers need BadgeDrawables in scope; each read builds a new span
     * sequence holding this Drawable.
     */
    val Drawable.toSpannable: CharSequence
        get() {
            return SpanBuilderFactory.createSpanBuilder()
                .appendDrawable(this)
                .getText()
        }

    object LevelBadges {
        /**
         * Public and filled by getLevelBadge; nothing here removes entries, so a built badge stays
         * for the life of the object.
         */
        val cache = LinkedHashMap<Int, Drawable>()

        fun buildLevelBadge(resources: Resources, level: Int): Drawable {
            // The copy made by constantState.newDrawable().mutate() keeps the layer replacements
            // below from altering other Drawables loaded from the same layer-list resource.
            val drawable = ResourcesCompat.getDrawable(resources, Drawables.icon_level_layer_list, null)!!
                .constantState!!.newDrawable().mutate() as LayerDrawable

            // For example level 57 puts icon_level_51_60 behind the text and passes 0xfffff8d5
            // from getBackgroundColor to TextDrawable.
            var icon = getLevelIcon(resources, level)
            drawable.setDrawableByLayerId(ViewIds.icon_layer_bg, icon)

            val text = TextDrawable(resources, level.toString(), 11, true, getBackgroundColor(level), 6, 0)

            drawable.setDrawableByLayerId(ViewIds.layer_text, text)

            return drawable
        }

        /**
         * Ranges are half-open, so 5 maps to icon_level_0_5 and 6 to icon_level_6_10; every level
         * from 71 upward takes the else branch, and a null from loading is passed through.
         */
        fun getLevelIcon(resources: Resources, level: Int): Drawable? {
            return when (level) {
                in 0 until 6 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_level_0_5, null)
                in 6 until 11 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_level_6_10, null)
                in 11 until 21 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_level_11_20, null)
                in 21 until 31 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_level_21_30, null)
                in 31 until 41 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_level_31_40, null)
                in 41 until 51 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_level_41_50, null)
                in 51 until 61 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_level_51_60, null)
                in 61 until 71 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_level_61_70, null)
                else -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_level_71_75, null)
            }
        }

        /**
         * Returns ARGB ints; all levels up to 50 share one value, the next two bands of ten each
         * have their own, and 71 and above share the last.
         */
        fun getBackgroundColor(level: Int): Int {
            return when (level) {
                in 0 until 51 -> 0xffffffff.toInt()
                in 51 until 61 -> 0xfffff8d5.toInt()
                in 61 until 71 -> 0xffd4faff.toInt()
                else -> 0xfffffcb9.toInt()
            }
        }
    }

    /**
     * Unlike LevelBadges, its maps are private and reached only through getCachedBadge.
     */
    object FanClubBadges {
        private val cache = LinkedHashMap<Int, Drawable>()

        /**
         * Kept apart from cache so the grayscale and normal badges for the same level can both
         * exist.
         */
        private val expiredCache = LinkedHashMap<Int, Drawable>()

        private fun buildBadge(resources: Resources, level: Int, expired: Boolean): Drawable {
            val drawable = ResourcesCompat.getDrawable(resources, Drawables.layer_list_fan_club_badge, null)!!
                .constantState!!.newDrawable().mutate() as LayerDrawable

            // Saturation 0 turns both layers gray; one filter object is shared by the two layers.
            val colorFilter = if (expired)
                ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            else
                null

            // A level with no button (30 and above) or no icon (outside 0 to 24) puts null into
            // that layer.
            var bg = getRoundButton(resources, level)
            bg?.colorFilter = colorFilter
            drawable.setDrawableByLayerId(ViewIds.layer_bg, bg)

            var icon = getIcon(resources, level)
            icon?.colorFilter = colorFilter
            drawable.setDrawableByLayerId(ViewIds.layer_fg, icon)

            return drawable
        }

        /**
         * Half-open ranges: 9 gives round_button_fan_club_1 and 10 gives round_button_fan_club_2.
         */
        fun getRoundButton(resources: Resources, level: Int): Drawable? {
            return when (level) {
                in 0 until 10 -> ResourcesCompat.getDrawable(resources, Drawables.round_button_fan_club_1, null)
                in 10 until 18 -> ResourcesCompat.getDrawable(resources, Drawables.round_button_fan_club_2, null)
                in 18 until 30 -> ResourcesCompat.getDrawable(resources, Drawables.round_button_fan_club_3, null)
                else -> null
            }
        }

        /**
         * Picks the map by expired first; for example level 12 with expired true builds a
         * grayscale badge once and then returns it from expiredCache, while level 12 with expired
         * false builds its own.
         */
        fun getCachedBadge(resources: Resources, level: Int, expired: Boolean = false): Drawable {
            val target = if (expired) expiredCache else cache
            return target.getOrPut(level) { buildBadge(resources, level, expired) }
        }

        fun getIcon(resources: Resources, level: Int): Drawable? {
            return when (level) {
                0 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_0, null)
                1 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_1, null)
                2 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_2, null)
                3 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_3, null)
                4 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_4, null)
                5 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_5, null)
                6 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_6, null)
                7 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_7, null)
                8 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_8, null)
                9 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_9, null)
                10 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_10, null)
                11 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_11, null)
                12 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_12, null)
                13 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_13, null)
                14 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_14, null)
                15 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_15, null)
                16 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_16, null)
                17 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_17, null)
                18 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_18, null)
                19 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_19, null)
                20 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_20, null)
                21 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_21, null)
                22 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_22, null)
                23 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_23, null)
                24 -> ResourcesCompat.getDrawable(resources, DrawableIds.icon_fan_club_level_24, null)
                else -> null
            }
        }
    }
}
