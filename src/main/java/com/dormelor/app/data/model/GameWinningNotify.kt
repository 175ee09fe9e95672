/*
 * Describes one win: the user, amount, win type, level and game; only forTest may be absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameWinningNotify(
    val id: String,
    val user: User,
    val amount: Long,
    val winType: Int,
    val game: GameSingleGameInfo,
    val level: Int,
    val forTest: Boolean? = null
) {
    companion object
}
