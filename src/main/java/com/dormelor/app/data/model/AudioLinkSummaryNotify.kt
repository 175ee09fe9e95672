/*
 * Pairs an id and a roomId with one AudioLinkSummary, parsed through Moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkSummaryNotify(
    val id: String,
    val roomId: String,
    val summary: AudioLinkSummary,
)
