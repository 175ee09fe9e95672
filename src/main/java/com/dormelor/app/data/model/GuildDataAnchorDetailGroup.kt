/*
 * Groups three optional parts, each defaulting to null; GuildDataAnchorDetailGroupJsonAdapter
 * reads and writes it.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildDataAnchorDetailGroup(
    val summaryHead: GuildDataSummaryHead? = null,
    val anchorSummary: GuildDataAnchorDetailSummary? = null,
    val dayData: GuildDataDay? = null
)
