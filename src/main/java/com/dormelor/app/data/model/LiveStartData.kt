/*
 * Record of five required values, mapped to JSON through LiveStartDataJsonAdapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStartData(
    val pushStream: String,
    val roomId: String,
    val expireTime: Long,
    val token: String,
    val sessionId: String,
)
