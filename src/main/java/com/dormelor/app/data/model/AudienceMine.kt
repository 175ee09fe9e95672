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
    /** Place in the room ranking (JSON "rank"); [rank] is the VIP level. */
    @Json(name = "rank") val audienceRank: Int,
    val rankDesc: String,
    @Json(name = "score") val audienceScore: Long,
    val scoreDesc: String,
    val mark: String,
    override val gender: Int? = null,
    override val certificate: Int?,
) : UserInfo2 {
    /**
     * UserInfo2 members are getters over constructor fields, so they hold no state of their own
     * and the JSON adapter neither reads nor writes them.
     */
    override val displayName: String get() = avatar
    override val bio: String get() = nickname
    override val avatarUrl: String? get() = showId
    override val postCount: Int? get() = borderId
    override val lastSeen: Long? get() = lStatus
    override val createdAt: Long get() = numId
    override val flags: Int? get() = role
    override val tier: Int? get() = gender
    override val statusFlags: Int? get() = certificate
}
