/*
 * Holds summary aggregates, a cursor string, day records, a new-anchor flag and a user, each
 * nullable and defaulting to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildDataDayListResp(
    val aggs: List<GuildDataSummary>? = null,
    val cursor: String? = null,
    val list: List<GuildDataDay>? = null,
    val isNewAnchor: Boolean? = null,
    val user: User? = null
)
