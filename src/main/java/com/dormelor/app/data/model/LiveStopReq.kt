/*
 * Holds a single integer reason.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStopReq(
    val reason: Int
)
