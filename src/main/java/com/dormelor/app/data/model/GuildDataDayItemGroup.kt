/*
 * Pairs one summary with one day record, both nullable and defaulting to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildDataDayItemGroup(
    val summary: GuildDataSummary? = null,
    val record: GuildDataDay? = null
)
