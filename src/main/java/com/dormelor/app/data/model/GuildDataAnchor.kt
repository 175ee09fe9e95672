/*
 * Holds per-anchor guild figures as Long counters that default to 0, plus a required user. Moshi
 * generates its JSON adapter, and _dateNum is the only mutable field.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildDataAnchor(
    val agencyIncome: Long = 0,
    val anchorAmount: Long = 0,
    val luckDiamond: Long = 0,
    val giftDiamond: Long = 0,
    val anchorIncome: Long = 0,
    val liveDayCount: Long = 0,
    val validDuration: Long = 0,
    val validDayCount: Long = 0,
    val user: User,
    val isNewAnchor: Boolean = false,
    val time: Long = 0,
    var _dateNum: Int? = null
)
