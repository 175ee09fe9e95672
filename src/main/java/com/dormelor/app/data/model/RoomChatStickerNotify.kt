/*
 * Holds one room sticker message for Moshi's generated adapter; skinId defaults to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomChatStickerNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val roomUser: RoomUser,
    var sticker: String,
    val skinId: Int? = null,
)
