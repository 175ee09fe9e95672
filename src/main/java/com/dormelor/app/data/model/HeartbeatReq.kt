/*
 * Holds a String room id, two Boolean flags and a Long join token.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartbeatReq(
    val roomId: String,
    val streamer: Boolean,
    val paused: Boolean,
    val joinToken: Long,
)
