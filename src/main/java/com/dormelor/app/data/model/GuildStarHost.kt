/*
 * Bundles a User, a grade and stats; Moshi generates its adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildStarHost(
    val user: User,
    val grade: String,
    val stat: GuildStarHostStat,
)
