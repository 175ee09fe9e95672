package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Carries an id, a room id, a user and a message; msg alone is mutable.
 */
@JsonClass(generateAdapter = true)
data class RoomIntroductionNotify(
	val id: String,
	val roomId: String,
	val user: User,
	var msg: String,
)
