/*
 * Holds a flag named switch and a latency threshold, both required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebSocketConfig(
    val switch: Boolean,
    val latencyThreshold: Long
)
