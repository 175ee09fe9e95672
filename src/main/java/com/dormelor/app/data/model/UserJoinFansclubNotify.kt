/*
 * Carries six values, all required by UserJoinFansclubNotifyJsonAdapter, which reads and writes
 * it.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserJoinFansclubNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val roomUser: RoomUser,
    val number: Int,
    val effectId: Int
)
