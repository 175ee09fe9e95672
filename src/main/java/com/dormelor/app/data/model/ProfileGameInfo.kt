/*
 * Model for the "gameInfo" value, holding a nullable recentPlayed list that defaults to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileGameInfo(
    val recentPlayed: List<RecentGame>? = null
)
