package com.dormelor.app.data.model

interface UserInfo2 {

    val tier: Int?
    val displayName: String?
    val userId: String?
    val avatarUrl: String?
    val bio: String?
    val title: String?
    val score: Int
    val rank: Int?
    val badge: GuildMemberBadge
    /**
     * flags and statusFlags are read as bit sets by UserInfoFlags, where null counts as no bits
     * set; for example, flags 12 gives hasFlag4 and hasFlag8 true and the rest false.
     */
    val flags: Int?
    val statusFlags: Int?
    val isStarred: Boolean
    val isVerified: Boolean
    val isPrivate: Boolean
    val isCertified: Boolean
    val isOnline: Boolean
    val isBlocked: Boolean
    val lastSeen: Long?
    val createdAt: Long
    val postCount: Int?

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
