/*
 * Describes one session with an optional end time, start time and title.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveMomentSession(
    val endTime: Long? = null,
    val startTime: Long? = null,
    val title: String? = null,
)
