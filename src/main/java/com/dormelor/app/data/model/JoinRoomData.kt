/*
 * Immutable record pairing a Long token with a Boolean muted value.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinRoomData(
    val token: Long,
    val muted: Boolean
)
