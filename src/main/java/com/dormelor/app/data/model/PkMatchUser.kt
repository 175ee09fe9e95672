package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PkMatchUser(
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
    val online: Long = -1,
    var _canInvite: Boolean = true,
    var _source: Int = 0,
    var _invited: Int = 0,
) : UserInfo2 {
    /**
     * These overrides hand back constructor fields under interface names; the adapter's toJson
     * reads several through them, so changing one changes the JSON written under that key.
     */
    override val bio: String get() = nickname
    override val avatarUrl: String? get() = showId
    override val displayName: String? get() = avatar
    override val tier: Int? get() = gender
    override val score: Int get() = level
    override val statusFlags: Int? get() = certificate
    override val postCount: Int? get() = borderId
    override val rank: Int? get() = vipLevel
    override val lastSeen: Long? get() = lStatus
    override val flags: Int? get() = role
    override val createdAt: Long get() = numId

    val invitedValue: Int
        get() = _invited

    /**
     * True only when _invited is exactly 1; any other stored value reads as false, and setting
     * writes 1 or 0.
     */
    var isInvited: Boolean
        get() = _invited == 1
        set(value) { _invited = if (value) 1 else 0 }

    companion object
}
