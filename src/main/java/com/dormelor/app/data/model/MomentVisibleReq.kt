/*
 * Holds two required Int fields, mid and visibleStatus, for generated JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentVisibleReq(
    val mid: Int,
    val visibleStatus: Int
)
