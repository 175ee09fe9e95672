/*
 * Moshi model of a room, a user, and perm with oldPerm.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotifyRoomPremUpdate (
    val roomId: String,
    val userId: String,
    val perm: Int,
    val oldPerm: Int
)
