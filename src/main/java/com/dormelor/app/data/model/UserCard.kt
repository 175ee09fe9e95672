/*
 * Models the user profile card that a Moshi-generated adapter decodes from JSON, and exposes it
 * through the UserInfo2 and FollowState interfaces. The derived getters read the stored fields
 * again on each access. They give the follow flags, a blocked check on blockStatus, and a flag URL
 * built from the country field.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import app.common.FlagUrls

/**
 * Fields that are non-null and have no default, such as followed, nickname, userId, numId,
 * blockStatus, muted and roomAccess, must come from the JSON. followed is a var, so it can be
 * changed in place and isFollowing will reflect it.
 */
@JsonClass(generateAdapter = true)
data class UserCard(
    val age: Int? = null,
    val area: String? = null,

    override val avatar: String? = null,

    val fansclub: UserCardFanClubInfo? = null,

    var followed: Boolean,
    val follower: Boolean,
    val followers: Long = 0L,
    val following: Long = 0L,
    override val gender: Int? = null,
    override val lStatus: Long? = null,
    override val level: Int = 0,

    val medals: PublicProfileMedals? = null,
    override val nickname: String,
    val school: String? = null,
    override val showId: String? = null,
    override val userId: String,
    override val numId: Long,
    val signature: String? = null,

    val vipInfo: UserCardVipInfo? = null,
    val userVipInfo: UserCardUserVipInfo? = null,

    val blockStatus: Int,
    val muted: Boolean,
    val roomAccess: RoomAccess,
    val country: String? = null,
    override val role: Int? = null,

    override val vipLevel: Int? = null,
    override val title: String?,
    override val borderId: Int?,
    override val certificate: Int?,
) : UserInfo2, FollowState {
    /** FollowState over the JSON fields: followed backs isFollowing, follower backs isFollower. */
    override val isFollowing: Boolean get() = followed
    override val isFollower: Boolean get() = follower
    // Block status values 1 and 3 count as blocked here.
    val isBlocked: Boolean get() = blockStatus == 1 || blockStatus == 3
    /**
     * Despite its name, this returns FlagUrls.countryFlagUrl for the stored country code and
     * computes it again on each read.
     */
    val countryName: String?
        get() = FlagUrls.countryFlagUrl(country)
}
