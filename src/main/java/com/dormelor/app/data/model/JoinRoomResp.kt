/*
 * Holds a numeric code, a message and a JoinRoomData payload, all of which are required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinRoomResp(
    val code: Int,
    val msg: String,
    val data: JoinRoomData
)
