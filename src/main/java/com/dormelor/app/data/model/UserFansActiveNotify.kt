/*
 * Bundles a notice id, a room id, a User and a RoomUser, all required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFansActiveNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val roomUser: RoomUser
)
