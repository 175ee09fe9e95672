/*
 * Holds a room id and two flags, and silence defaults to false when it is omitted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinRoomReq(
  val roomId: String,
  val streamer: Boolean,
  val silence: Boolean = false,
)
