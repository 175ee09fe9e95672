/*
 * Holds one room chat message for Moshi's generated adapter; quotes, level and skinId default to
 * null when absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomChatNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val roomUser: RoomUser,
    var text: String,
    val quotes: List<User>? = null,
    val level: Int? = null,
    val skinId: Int? = null,
)
