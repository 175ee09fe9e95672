/*
 * Pairs an optional GuildDataSummary with an optional GuildDataAnchor, and each is null when
 * absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildDataAnchorItemGroup(
    val summary: GuildDataSummary? = null,
    val record: GuildDataAnchor? = null
)
