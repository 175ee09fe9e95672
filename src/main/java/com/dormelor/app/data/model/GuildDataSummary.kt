/*
 * Holds ten Long totals, each defaulting to 0, covering incomes, diamonds, duration and day
 * counts, plus an optional date number that Moshi reads from and writes to the JSON key
 * "_dateNum".
 */
package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildDataSummary(
    val incomes: Long = 0,
    val time: Long = 0,
    val agencyIncome: Long = 0,
    val amount: Long = 0,
    val anchorIncome: Long = 0,
    val luckDiamond: Long = 0,
    val giftDiamond: Long = 0,
    val validDuration: Long = 0,
    val liveDayCount: Long = 0,
    val validDayCount: Long = 0,
    @Json(name = "_dateNum") var dateNum: Int? = null
)
