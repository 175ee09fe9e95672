/*
 * Carries mul and count as Int and gain as Long.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuckDrawPrize(
    val mul: Int,
    val count: Int,
    val gain: Long
)
