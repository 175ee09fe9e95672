package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Data container for all game lists
@JsonClass(generateAdapter = true)
data class GamesData(
    // These are the keys used by Moshi if no @Json(name=...) is given.
    val baishun2: List<GameInfoItem<BaishunGameEntry, BaishunConfig>>? = null,
    val jing: List<GameInfoItem<JingGameEntry, Empty>>? = null,
    val ss: List<GameInfoItem<KakoGameEntry, KakoGameConfig>>? = null,
    val bgaming: List<GameInfoItem<BGamingGameEntry, BGamingGameConfig>>? = null,
    val vegas: List<GameInfoItem<VegasGameEntry, VegasGameConfig>>? = null,
    @Json(name = "baishun2-test") val baishun2_test: List<GameInfoItem<BaishunGameEntry, BaishunConfig>>? = null,
    @Json(name = "vegas-test") val vegas_test: List<GameInfoItem<VegasGameEntry, VegasGameConfig>>? = null,
    val hive: List<GameInfoItem<HiveGameEntry, Empty>>? = null,
    val yomi: List<GameInfoItem<YomiGameEntry, YomiGameConfig>>? = null
) {
    // Finds the first item with the given ID, searching the categories in declaration order.
    fun findItemById(id: String): GameInfoItem<*, *>? {
        // The list order sets precedence. An ID found in both baishun2 and baishun2_test resolves
        // to the baishun2 entry.
        val allLists: List<List<GameInfoItem<*, *>>?> = listOf(
            baishun2, jing, ss, bgaming, vegas, baishun2_test, vegas_test, hive, yomi
        )
        // Null categories are skipped. The result is null when no list holds the ID.
        return allLists.firstNotNullOfOrNull { list -> list?.firstOrNull { it.id == id } }
    }
}
