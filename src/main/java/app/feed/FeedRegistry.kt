/*
 * Searches three feed sources' cached items and maps tab indexes to a source.
 */
package app.feed

import com.dormelor.app.data.model.FeedItem

object FeedRegistry {
    private val feedManagers: List<FeedSource> = listOf(
        FollowsFeedManager,
        HotFeedManager,
        RecommendFeedManager,
    )

    /**
     * Checks sources in list order; first cached match wins, else null.
     */
    fun findByUserId(userId: String): FeedItem? {
        for (manager in feedManagers) {
            val match = manager.getCachedItems().firstOrNull { it.user.userId == userId }
            if (match != null) return match
        }
        return null
    }

    /**
     * Any index besides 1 or 2 falls back to Recommend.
     */
    fun managerFor(tabIndex: Int): FeedSource = when (tabIndex) {
        1 -> FollowsFeedManager
        2 -> HotFeedManager
        else -> RecommendFeedManager
    }

    fun getFeedManagers(): List<FeedSource> = feedManagers
}
