package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * lStatus and vipLevel have defaults, so either may be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class GuildMember(
    override val userId: String,
    override val numId: Long,
    override val nickname: String,
    override val level: Int,
    override val gender: Int?,
    override val title: String?,
    override val avatar: String?,
    override val borderId: Int?,
    override val showId: String?,
    override val lStatus: Long? = null,
    override val role: Int?,
    override val vipLevel: Int? = null,
    override val certificate: Int?,
    val joinTime: Long,
    val isNewAnchor: Boolean,
) : UserInfo2 {
    // The derived flag and badge members keep the default implementations from UserInfo2.
    override val score: Int get() = level
    /**
     * These getters expose fields under UserInfo2 names that differ from their own: tier is
     * gender, bio is nickname, avatarUrl is showId, displayName is avatar, createdAt is numId.
     */
    override val tier: Int? get() = gender
    override val rank: Int? get() = vipLevel
    override val bio: String get() = nickname
    override val avatarUrl: String? get() = showId
    override val flags: Int? get() = role
    override val createdAt: Long get() = numId
    override val statusFlags: Int? get() = certificate
    override val postCount: Int? get() = borderId
    override val displayName: String? get() = avatar
    override val lastSeen: Long? get() = lStatus
}
