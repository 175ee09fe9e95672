/*
 * Holds nullable aggs, cursor and list fields, each null when its JSON key is absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildDataAnchorListResp(
    val aggs: List<GuildDataSummary>? = null,
    val cursor: String? = null,
    val list: List<GuildDataAnchor>? = null
)
