/*
 * Holds one game's details keyed by provider, where each of the eight provider slots may be null
 * and the JSON keys of the two test slots carry a hyphen. firstNonNullItem picks the single item
 * that both getGameId and getGameName read.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameSingleGameInfo(

    val baishun2: GameInfoItem<BaishunGameEntry, BaishunConfig>? = null,
    val ss: GameInfoItem<KakoGameEntry, KakoGameConfig>? = null,
    val bgaming: GameInfoItem<BGamingGameEntry, BGamingGameConfig>? = null,
    val vegas: GameInfoItem<VegasGameEntry, VegasGameConfig>? = null,
    @Json(name = "baishun2-test") val baishun2_test: GameInfoItem<BaishunGameEntry, BaishunConfig>? = null,
    @Json(name = "vegas-test") val vegas_test: GameInfoItem<VegasGameEntry, VegasGameConfig>? = null,
    val hive: GameInfoItem<HiveGameEntry, Empty>? = null,
    val yomi: GameInfoItem<YomiGameEntry, YomiGameConfig>? = null,
) {

    /**
     * Checks slots in declaration order, so when both baishun2 and yomi are set the baishun2 item
     * is returned; it returns null only when all eight are null.
     */
    fun firstNonNullItem(): GameInfoItem<*, *>? {
        return listOf(
            baishun2,
            ss,
            bgaming,
            vegas,
            baishun2_test,
            vegas_test,
            hive,
            yomi
        ).firstOrNull { it != null }

    }

    /**
     * Throws NullPointerException when every item is null. The value returned is the first item's
     * id.
     */
    fun getGameId(): String {
        return firstNonNullItem()!!.id

    }

    fun getGameName(): String {
        return firstNonNullItem()!!.name

    }
}
