/*
 * JSON model holding a current value and an increment, both Longs.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuckyScore(
    val current: Long,
    val increment: Long
)
