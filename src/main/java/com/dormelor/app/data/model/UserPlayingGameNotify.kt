/*
 * Holds five required values, three of them nested model objects, and is marked for a generated
 * Moshi adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPlayingGameNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val roomUser: RoomUser,
    val game: GameSingleGameInfo
)
