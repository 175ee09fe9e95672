/*
 * Holds one room follow event with a follow flag, marked for Moshi adapter generation.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomFollowNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val roomUser: RoomUser,
    val follow: Boolean,
)
