package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanClubInfo(
    val anchor: User,
    val inactive: Boolean,
    val activateGift: Gift?,
    val joinPrice: Long,
    val joinTime: Long,
    val levelInfo: FanClubInfo.LevelInfo?,
    val members: Long,
    val tasks: List<FanClubInfo.Task>,
    val todayExp: Long,
    val rankInfo: RankInfo
)
