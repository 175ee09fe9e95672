/*
 * A list of rank entries plus a separate entry called mine.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkRankData(
    val list: List<AudioLinkRank>,
    val mine: AudioLinkRank
)
