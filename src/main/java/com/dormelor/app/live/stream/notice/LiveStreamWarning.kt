/*
 * Holds one warning notice; liveEndTime may be absent from the JSON.
 */
package com.dormelor.app.live.stream.notice

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStreamWarning(
    val id: String,
    val title: String,
    val content: String,
    val liveEndTime: Long?,
)
