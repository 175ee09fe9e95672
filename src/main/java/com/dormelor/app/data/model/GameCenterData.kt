package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * -----------------------
 * Game Center (游戏中心聚合数据)
 * -----------------------
 */

@JsonClass(generateAdapter = true)
data class GameCenterData(
    val catalogs: List<GameCenterCatalog>,
    val banner: List<String>,
    val recent: List<String>,
    val games: GamesData
)
