/*
 * Moshi JSON model of a room's ID and author's open ID, both nullable.
 */
package com.dormelor.app.minigame.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomInfo(
    val roomID: String?,
    val authorOpenID: String?
)
