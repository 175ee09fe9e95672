/*
 * Session figures: start, end and other times, duration, and diamond, income and ratio values for
 * gift, luck and fClub. Only the three fClub values have defaults, all zero.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorBillDetailSession(
    val duration: Long,
    val endTime: Long,
    val giftDiamond: Long,
    val giftIncome: Long,
    val giftRatio: Double,
    val income: Long,
    val luckDiamond: Long,
    val luckIncome: Long,
    val luckRatio: Double,
    val fClubDiamond: Long = 0,
    val fClubIncome: Long = 0,
    val fClubRatio: Double = 0.0,
    val startTime: Long,
    val time: Long
)
