package com.dormelor.app.data.model

/**
 * The user view of lists, cards and widgets over the JSON fields of [UserInfo]: the badge and the
 * flags below are derived from the gender, role and certificate fields through [UserInfoFlags].
 */
interface UserInfo2 : UserInfo {

    val badge: GuildMemberBadge get() = UserInfoFlags.resolveBadge(this)
    /** Star host: certificate bit 1. */
    val isStarHost: Boolean get() = UserInfoFlags.hasStatusFlag2(this)
    /** Seller: role bit 2. */
    val isSeller: Boolean get() = UserInfoFlags.hasFlag4(this)
    /** Official account: role bit 0. */
    val isOfficial: Boolean get() = UserInfoFlags.hasFlag1(this)
    /** Certified host: certificate bit 0. */
    val isCertified: Boolean get() = UserInfoFlags.hasStatusFlag1(this)
    /** ADM: role bit 3. */
    val isAdm: Boolean get() = UserInfoFlags.hasFlag8(this)
    /** Admin: role bit 1. */
    val isAdmin: Boolean get() = UserInfoFlags.hasFlag2(this)
    /** Female (gender 2): names are drawn pink in chat rather than cyan. */
    val isFemale: Boolean get() = UserInfoFlags.isTierTwo(this)

    /**
     * role and certificate are read as bit sets here, where null counts as no bits set; for
     * example, role 12 gives hasFlag4 and hasFlag8 true and the rest false.
     */
    object UserInfoFlags {
        /**
         * Bit index 2 (0-based, value 4) in [UserInfo.role].
         */
        fun hasFlag4(user: UserInfo2): Boolean = ((user.role?.shr(2) ?: 0) and 1) == 1

        /**
         * Bit index 0 (0-based, value 1) in [UserInfo.role].
         */
        fun hasFlag1(user: UserInfo2): Boolean = ((user.role ?: 0) and 1) == 1

        /**
         * Bit index 0 (0-based, value 1) in [UserInfo.certificate].
         */
        fun hasStatusFlag1(user: UserInfo2): Boolean = ((user.certificate ?: 0) and 1) == 1

        /**
         * Bit index 1 (0-based, value 2) in [UserInfo.certificate].
         */
        fun hasStatusFlag2(user: UserInfo2): Boolean = ((user.certificate?.shr(1) ?: 0) and 1) == 1

        /**
         * Whether [UserInfo.gender] is 2.
         */
        fun isTierTwo(user: UserInfo2): Boolean = (user.gender ?: 0) == 2

        /**
         * Bit index 3 (0-based, value 8) in [UserInfo.role].
         */
        fun hasFlag8(user: UserInfo2): Boolean = ((user.role?.shr(3) ?: 0) and 1) == 1

        /**
         * Bit index 1 (0-based, value 2) in [UserInfo.role].
         */
        fun hasFlag2(user: UserInfo2): Boolean = ((user.role?.shr(1) ?: 0) and 1) == 1

        /** Resolves the badge from the model's [isStarHost]/[isCertified] flags. */
        fun resolveBadge(user: UserInfo2): GuildMemberBadge = when {
            // isStarHost is checked first, so a user both star host and certified gets Star.
            user.isStarHost -> GuildMemberBadge.Star
            user.isCertified -> GuildMemberBadge.Certified
            else -> GuildMemberBadge.None
        }
    }
}
