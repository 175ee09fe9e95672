package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

//榜单详情页 榜单排名列表item数据
@JsonClass(generateAdapter = true)
data class RankListDetailRankInfo(
    val index: Int = 0, //排名
    val score: Long = 0, //分数
    val contributorNum: Int? = null, //贡献者数量
    val tags: List<String>? = null, //标签名列表
    val user: User? = null, //用户信息
)
