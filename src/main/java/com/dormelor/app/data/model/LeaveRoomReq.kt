/*
 * Holds a room id and a streamer flag, both required in JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaveRoomReq(
    val roomId: String,
    val streamer: Boolean,
)
