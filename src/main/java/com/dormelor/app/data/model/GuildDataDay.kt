/*
 * Holds plain data for Moshi: every Long field defaults to 0 and _dateNum to null, so an object
 * with any subset of keys can be read.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildDataDay(
    val agencyIncome: Long = 0,
    val anchorAmount: Long = 0,
    val luckDiamond: Long = 0,
    val giftDiamond: Long = 0,
    val anchorIncome: Long = 0,
    val liveAnchorCount: Long = 0,
    val newAnchorCount: Long = 0,
    val validAnchorCount: Long = 0,
    val validDuration: Long = 0,
    val time: Long = 0,
    var _dateNum: Int? = null
)
