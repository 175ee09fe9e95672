package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Two non-null strings, roomId and token, mapped to JSON through Moshi.
 */
@JsonClass(generateAdapter = true)
data class RoomIdTokenReq(
    val roomId: String,
    val token: String
)
