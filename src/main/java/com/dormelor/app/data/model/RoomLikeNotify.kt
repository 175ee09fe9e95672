package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Groups two ids, a User, a RoomUser and a Long count, mapped through Moshi.
 */
@JsonClass(generateAdapter = true)
data class RoomLikeNotify(
	val id: String,
	val roomId: String,
	val user: User,
	val roomUser: RoomUser,
	val count: Long,
)
