/*
 * Guild statistics counters as Longs; every field defaults to 0, so keys missing from the JSON
 * give zero instead of failing.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildOverview(
    val agencyIncome: Long = 0,
    val anchorAmount: Long = 0,
    val luckDiamond: Long = 0,
    val giftDiamond: Long = 0,
    val anchorIncome: Long = 0,
    val liveAnchorCount: Long = 0,
    val newAnchorCount: Long = 0,
    val validAnchorCount: Long = 0
)
