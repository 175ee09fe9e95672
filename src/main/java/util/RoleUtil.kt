package util

import com.dormelor.app.data.model.FeedItem

/** The viewer's manager rights in a room, from its perm bits (see [PermissionHelper]). */
object RoleUtil {
    fun isAdmin(perm: Int): Boolean = PermissionHelper.hasAny(perm)
    fun canBlock(room: FeedItem?): Boolean = PermissionHelper.canManage(room?._managePerm ?: 0)
    fun canMute(room: FeedItem?): Boolean = PermissionHelper.canAdmin(room?._managePerm ?: 0)
}
