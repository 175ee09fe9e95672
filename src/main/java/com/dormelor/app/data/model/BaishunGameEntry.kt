/*
 * Serializable Baishun game description with mode and venue lists, plus helpers that check the
 * mode list for specific values.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BaishunGameEntry(
    val game_id: Int,
    val game_version: String,
    val download_url: String,
    val game_mode: List<Int>,
    val game_orientation: Int,
    val safe_height: Int,
    val venue_level: List<Int>
) : Serializable {
    /**
     * Getters without backing fields, recomputed on each access by scanning game_mode.
     */
    val hasGameMode3: Boolean get() = game_mode.contains(3)

    val hasGameMode2: Boolean get() = game_mode.contains(2)

    companion object
}
