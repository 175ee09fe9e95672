/*
 * Request body naming a room, a user and an operate string.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveRtcStreamOperateReq(
    val roomId: String,
    val userId: String,
    val operate: String
)
