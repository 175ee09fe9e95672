package util

import app.core.PermissionFlags
import com.dormelor.app.data.model.GuildMemberBadge
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserInfo
import com.dormelor.app.data.model.UserInfo2

/**
 * Predicates and conversions on user records (GuildMember, profiles, cards): lStatus is a bit set,
 * bit 0 live, bit 1 on a chat (audio) link in someone's room, as for FeedItem.status.
 */
object GuildMemberUtil {
    fun isLive(user: UserInfo?): Boolean = PermissionFlags.hasBit0(user?.lStatus ?: 0L)

    fun isChatOnline(user: UserInfo?): Boolean = PermissionFlags.hasBit1(user?.lStatus ?: 0L)

    /** Starred or certified members carry a badge. */
    fun isVip(user: UserInfo2?): Boolean = user != null && user.badge != GuildMemberBadge.None

    fun toUser(user: UserInfo): User = user as? User ?: User(
        user.userId, user.numId, user.nickname, user.level, user.gender, user.title, user.avatar,
        user.borderId, user.showId, user.lStatus, user.role, user.vipLevel, user.certificate
    )
}
