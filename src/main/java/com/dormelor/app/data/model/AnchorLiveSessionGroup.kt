/*
 * Groups live sessions under one date number and label; every property is nullable and defaults to
 * null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorLiveSessionGroup(
    val dateNum: Int? = null,
    val dateLabel: String? = null,
    val list: List<AnchorLiveSession>? = null
)
