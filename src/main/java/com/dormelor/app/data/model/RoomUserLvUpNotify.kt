/*
 * Holds an id, room id, user, per-room user details and an integer type, none defaulted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomUserLvUpNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val roomUser: RoomUser,
    val type: Int
)
