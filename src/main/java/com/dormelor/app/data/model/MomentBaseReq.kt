/*
 * Wraps one required integer, mid, through a generated Moshi adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentBaseReq(
    val mid: Int
)
