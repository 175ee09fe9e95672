package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudienceMine(
    override val userId: String,
    val nickname: String,
    val avatar: String,
    val borderId: Int? = null,
    val level: Int,
    val numId: Long,
    override val title: String?,
    val showId: String?,
    val lStatus: Long? = null,
    val role: Int?,
    val vipLevel: Int? = null,
    val rank: Int,
    val rankDesc: String,
    val score: Long,
    val scoreDesc: String,
    val mark: String,
    val gender: Int? = null,
    val certificate: Int?,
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
    override val score2: Int get() = level
    override val flags: Int? get() = role
    override val rank2: Int? get() = vipLevel
    override val tier: Int? get() = gender
    override val statusFlags: Int? get() = certificate
}
