/*
 * Holds one audience entry as read from JSON: the user fields that implement UserInfo2, plus a
 * rank and a score, each with a display text, and a mark. borderId, lStatus, vipLevel and gender
 * default to null, so their keys may be absent from the JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudienceMine(
    override val userId: String,
    override val nickname: String,
    override val avatar: String,
    override val borderId: Int? = null,
    override val level: Int,
    override val numId: Long,
    override val title: String?,
    override val showId: String?,
    override val lStatus: Long? = null,
    override val role: Int?,
    override val vipLevel: Int? = null,
    /** Place in the room ranking (JSON "rank"); [vipLevel] is the VIP level. */
    @Json(name = "rank") val audienceRank: Int,
    val rankDesc: String,
    @Json(name = "score") val audienceScore: Long,
    val scoreDesc: String,
    val mark: String,
    override val gender: Int? = null,
    override val certificate: Int?,
) : UserInfo2 {
}
