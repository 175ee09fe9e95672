/*
 * Wraps one nullable GameSingleGameInfo read from the key game.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameInfoData(
    val game: GameSingleGameInfo?
)
