/*
 * Holds a PK matching snapshot: a count, a matching flag, a live status, peer id strings and three
 * PkMatchUser lists, of which only invitees may be null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PkMatchingData(
    val expected: Int,
    val invitees: List<PkMatchUser>?,
    val friends: List<PkMatchUser>,
    val matching: Boolean,
    val liveStatus: LiveStatus,
    val peers: List<String>,
    val recommends: List<PkMatchUser>
)
