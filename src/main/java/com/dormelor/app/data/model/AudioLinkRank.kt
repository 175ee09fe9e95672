/*
 * One rank entry made of a user, an Int rank and a Long score.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkRank(
    val user: User,
    val rank: Int,
    val score: Long
)
