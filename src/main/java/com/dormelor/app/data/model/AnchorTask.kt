/*
 * Generated-adapter model: current defaults to 0, stages to null, key required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorTask(
    val current: Long = 0,
    val key: String,
    val stages: List<AnchorTaskStage>? = null
)
