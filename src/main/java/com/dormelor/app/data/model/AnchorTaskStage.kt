/*
 * Stage model: start and target are required, capacity defaults to 0 and type to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorTaskStage(
    val capacity: Long = 0,
    val start: Long,
    val target: Long,
    val type: String? = null
)
