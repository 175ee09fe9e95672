package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Several UserInfo2 getters below read differently named fields, and AudienceJsonAdapter.toJson
 * writes nickname, avatar, borderId, role, numId, gender, showId, lStatus and certificate through
 * them, so each getter must keep returning the field it reads now.
 */
@JsonClass(generateAdapter = true)
data class Audience(
    override val userId: String,
    override val nickname: String,
    override val avatar: String,
    override val borderId: Int? = null,
    override val level: Int,
    /** Place in the room ranking (JSON "rank"); [rank] is the VIP level. */
    @Json(name = "rank") val audienceRank: Int,
    val rankDesc: String,
    @Json(name = "score") val audienceScore: Long,
    val scoreDesc: String,
    override val role: Int? = null,
    override val numId: Long,
    override val gender: Int?,
    override val title: String?,
    override val showId: String?,
    override val lStatus: Long? = null,
    override val vipLevel: Int? = null,
    override val certificate: Int?
) : UserInfo2 {
    override val bio: String get() = nickname
    override val displayName: String get() = avatar
    override val avatarUrl: String? get() = showId
    override val lastSeen: Long? get() = lStatus
    override val postCount: Int? get() = borderId
    override val tier: Int? get() = gender
    override val flags: Int? get() = role
    override val createdAt: Long get() = numId
    override val statusFlags: Int? get() = certificate
}
