/*
 * Holds one required integer, stream, which has no default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveHeartBeatReq(
    val stream: Int
)
