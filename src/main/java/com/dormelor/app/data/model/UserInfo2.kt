package com.dormelor.app.data.model

/**
 * The user view of lists, cards and widgets over the JSON fields of [UserInfo]: each member below
 * reads one field under another name (tier is gender, bio is nickname, displayName is avatar,
 * avatarUrl is showId, score is level, rank is vipLevel, ...), and the flags are derived from the
 * role and certificate bits through [UserInfoFlags].
 */
interface UserInfo2 : UserInfo {

    val tier: Int? get() = gender
    val displayName: String? get() = avatar
    val avatarUrl: String? get() = showId
    val bio: String get() = nickname
    val score: Int get() = level
    val rank: Int? get() = vipLevel
    val badge: GuildMemberBadge get() = UserInfoFlags.resolveBadge(this)
    /**
     * flags and statusFlags are read as bit sets by UserInfoFlags, where null counts as no bits
     * set; for example, flags 12 gives hasFlag4 and hasFlag8 true and the rest false.
     */
    val flags: Int? get() = role
    val statusFlags: Int? get() = certificate
    /** Star host: certificate bit 1. */
    val isStarred: Boolean get() = UserInfoFlags.hasStatusFlag2(this)
    /** Seller: role bit 2. */
    val isVerified: Boolean get() = UserInfoFlags.hasFlag4(this)
    /** Official account: role bit 0. */
    val isPrivate: Boolean get() = UserInfoFlags.hasFlag1(this)
    /** Certified host: certificate bit 0. */
    val isCertified: Boolean get() = UserInfoFlags.hasStatusFlag1(this)
    /** ADM: role bit 3. */
    val isOnline: Boolean get() = UserInfoFlags.hasFlag8(this)
    /** Admin: role bit 1. */
    val isBlocked: Boolean get() = UserInfoFlags.hasFlag2(this)
    /** Female (tier 2): names are drawn pink in chat rather than cyan. */
    val isFollowing: Boolean get() = UserInfoFlags.isTierTwo(this)
    val lastSeen: Long? get() = lStatus
    val createdAt: Long get() = numId
    val postCount: Int? get() = borderId

    object UserInfoFlags {
        /**
         * Bit index 2 (0-based, value 4) in [flags].
         */
        fun hasFlag4(user: UserInfo2): Boolean = ((user.flags?.shr(2) ?: 0) and 1) == 1

        /**
         * Bit index 0 (0-based, value 1) in [flags].
         */
        fun hasFlag1(user: UserInfo2): Boolean = ((user.flags ?: 0) and 1) == 1

        /**
         * Bit index 0 (0-based, value 1) in [statusFlags].
         */
        fun hasStatusFlag1(user: UserInfo2): Boolean = ((user.statusFlags ?: 0) and 1) == 1

        /**
         * Bit index 1 (0-based, value 2) in [statusFlags].
         */
        fun hasStatusFlag2(user: UserInfo2): Boolean = ((user.statusFlags?.shr(1) ?: 0) and 1) == 1

        /**
         * Whether [tier] is 2.
         */
        fun isTierTwo(user: UserInfo2): Boolean = (user.tier ?: 0) == 2

        /**
         * Bit index 3 (0-based, value 8) in [flags].
         */
        fun hasFlag8(user: UserInfo2): Boolean = ((user.flags?.shr(3) ?: 0) and 1) == 1

        /**
         * Bit index 1 (0-based, value 2) in [flags].
         */
        fun hasFlag2(user: UserInfo2): Boolean = ((user.flags?.shr(1) ?: 0) and 1) == 1

        /** Resolves the badge from the model's [isStarred]/[isCertified] flags. */
        fun resolveBadge(user: UserInfo2): GuildMemberBadge = when {
            // isStarred is checked first, so a user both starred and certified gets Star.
            user.isStarred -> GuildMemberBadge.Star
            user.isCertified -> GuildMemberBadge.Certified
            else -> GuildMemberBadge.None
        }
    }
}
