package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Holds a required room id and a user id that may be null.
 */
@JsonClass(generateAdapter = true)
data class RoomIdUserIdReq(
    val roomId: String,
    val userId: String?
)
