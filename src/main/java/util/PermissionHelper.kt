package util

/**
 * Room manager permission bits (perm of a room manager): bit 0 mute chat, bit 1 block, bit 2 ban
 * words. A full manager holds 7.
 */
object PermissionHelper {
    const val MUTE = 1
    const val BLOCK = 2
    const val BAN_WORDS = 4

    fun hasAny(perm: Int): Boolean = (perm and (MUTE or BLOCK or BAN_WORDS)) != 0
    fun canAdmin(perm: Int): Boolean = (perm and MUTE) != 0
    fun canManage(perm: Int): Boolean = (perm and BLOCK) != 0
    fun canView(perm: Int): Boolean = (perm and BAN_WORDS) != 0

    fun combine(canAdmin: Boolean, canManage: Boolean, canView: Boolean): Int =
        (if (canAdmin) MUTE else 0) or (if (canManage) BLOCK else 0) or (if (canView) BAN_WORDS else 0)
}
