/*
 * Carries an optional summary, isNewAnchor flag and user, each null by default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildDataAnchorDetailSummary(
    val summary: GuildDataSummary? = null,
    val isNewAnchor: Boolean? = null,
    val user: User? = null
)
