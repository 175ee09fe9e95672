/*
 * Holds a time value and an income total, both defaulting to zero.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildDataSummaryHead(
    val time: Long = 0,
    val incomes: Long = 0,
)
