/*
 * Defines the JSON model for a PK result: a session id, a winner string, users with their scores,
 * and an optional ranked top list.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PkResultData(
    val sessionId: String,
    val top: List<TopPkUser>?,
    val users: List<PkUser>,
    val winner: String
) {
    @JsonClass(generateAdapter = true)
    data class TopPkUser(
        val rank: Int,
        val roomUser: RoomUser,
        val score: Long,
        val user: User
    )

    @JsonClass(generateAdapter = true)
    data class PkUser(
        val score: Long,
        val user: User
    )
}
