/*
 * Moshi JSON model of withdrawal limits; each Long becomes 0 when the JSON omits it.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawLimit(
    val dailyMax: Long = 0,
    val onceMax: Long = 0,
    val onceMin: Long = 0,
    val unit: Long = 0
)
