/*
 * Every field has a default, so any constructor argument may be omitted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankListHourDetailData(
  val ownerRank: RankListDetailRankInfo? = null,
  val periodRemainSeconds: Int = 0,
  val ranks: List<RankListDetailRankInfo>? = null,
)
