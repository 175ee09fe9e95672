/*
 * Holds two lists of GuildStarHost values plus a list of Long values, all three required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildStarHostData(
    val activeList: List<GuildStarHost>,
    val pauseList: List<GuildStarHost>,
    val currentPeriod: List<Long>
)
