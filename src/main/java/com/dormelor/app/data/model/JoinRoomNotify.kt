/*
 * Immutable record in which only vehicle may be null; the other five fields are required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinRoomNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val roomUser: RoomUser,
    val type2: Int,
    val vehicle: JoinRoomNotifyVehicle?
)
