package com.dormelor.app.data.model

/**
 * Badge shown for a guild member (UserInfo2.badge): starred host, certified host, or none.
 */
enum class GuildMemberBadge {
    None, Star, Certified
}
