package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PKSearchUser(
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
    val followers: Long,
): UserInfo2 {
    /**
     * Each interface member returns a primary property. The adapter's toJson reads through these
     * overrides, so re-pointing one changes which value is written under that JSON key.
     */
    override val bio: String         get() = nickname
    override val avatarUrl: String?   get() = showId
    override val rank: Int?           get() = vipLevel
    override val flags: Int?          get() = role
    override val score: Int           get() = level
    override val postCount: Int?      get() = borderId
    override val statusFlags: Int?    get() = certificate
    override val createdAt: Long      get() = numId
    override val displayName: String? get() = avatar
    override val tier: Int?           get() = gender
    override val lastSeen: Long?      get() = lStatus
}
