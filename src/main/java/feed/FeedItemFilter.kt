package feed

import app.core.PermissionFlags
import com.dormelor.app.data.model.FeedItem

/**
 * Predicates over a feed room's status flags: bit 0 live, bit 1 chat (audio link) open,
 * bit 2 in a PK battle.
 */
object FeedItemFilter {
    fun isLive(item: FeedItem): Boolean = PermissionFlags.hasBit0(item.status)

    /** A room listed as live whose status no longer says so is fetched again before opening. */
    fun needsRefresh(item: FeedItem): Boolean = !isLive(item)

    fun canChat(item: FeedItem): Boolean = isLive(item) && PermissionFlags.hasBit1(item.status)

    fun canPk(item: FeedItem): Boolean = isLive(item) && PermissionFlags.hasBit2(item.status)

    /** Feed lists keep live rooms only. */
    fun matches(item: FeedItem): Boolean = isLive(item)
}
