/*
 * Moshi-mapped holder of a required ranks list and a nullable zoneList.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankListHomePagData(
    val ranks: List<RankListHomePageItem>, //榜单数据列表
    val zoneList: List<FeedDiscoverZoneOption>? //分区选项列表
)
