package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Both fields are required and non-null; the adapter throws if either is missing or null.
 */
@JsonClass(generateAdapter = true)
data class LivePollWidgetProgressData(
    val cur: Int,
    val max: Int,
)
