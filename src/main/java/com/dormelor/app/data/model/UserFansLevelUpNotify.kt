/*
 * Pairs room and user data with a required boolean show flag.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFansLevelUpNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val roomUser: RoomUser,
    val show: Boolean
)
