package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildOverview(
    val agencyIncome: Long?,
    val anchorAmount: Long?,
    val luckDiamond: Long?,
    val giftDiamond: Long?,
    val anchorIncome: Long?,
    val liveAnchorCount: Long?,
    val newAnchorCount: Long?,
    val validAnchorCount: Long?
)
