package app.feed

import app.common.safeApiCall
import com.dormelor.app.data.model.FeedForYouData
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.FeedV2Item
import com.dormelor.app.data.model.Resp
import data.paging.FeedStore
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data

/**
 * Recommendation feed.
 *
 * Each [FeedV2Item]'s `room` is projected to a [FeedItem] for the
 * `List<FeedItem>`-shaped [FeedSource] consumers.
 *
 * Paging and item matching are delegated to a [FeedStore].
 */
object RecommendFeedManager : FeedSource {

    private fun toFeedForYouData(list: List<FeedV2Item>): FeedForYouData = FeedForYouData(list, null)

    private fun isSameFeed(old: FeedV2Item, item: FeedV2Item): Boolean {
        val oldRoom = old.room
        val newRoom = item.room
        // Items without a room match only by equality; items with rooms match by roomId alone.
        return if (oldRoom == null || newRoom == null) {
            old == item
        } else {
            oldRoom.roomId == newRoom.roomId
        }
    }

    private fun matchesRoomId(roomId: String, feed: FeedV2Item): Boolean = feed.room?.roomId == roomId

    val feedCache = FeedStore<FeedV2Item, FeedForYouData>(
        { list -> toFeedForYouData(list) },
        { lastId -> safeApiCall { ApiClient.service.feedV2ForYou(lastId) } },
    ).apply {
        itemComparator = { old, item -> isSameFeed(old, item) }
    }

    // Top list of the last first-page load; it is placed before the store's items.
    private var cachedFeeds: List<FeedV2Item> = emptyList()

    /** First page (top list followed by the page's items), projected to rooms. */
    override suspend fun getFeedData(): List<FeedItem> = getRawFeedData().mapNotNull { it.room }

    override fun getCachedItems(): List<FeedItem> = (cachedFeeds + feedCache.items).mapNotNull { it.room }

    override fun addItem(feedItem: FeedItem) {
        // Added items carry no top-list data, so the first argument is null.
        feedCache.items.add(FeedV2Item(null, feedItem))
    }

    override suspend fun getOffsetItem(item: FeedItem, offset: Int, roomIds: List<String>): FeedItem? {
        // Locate the current item by roomId in the combined list, step by offset (wrapping around) and return the first room not in roomIds.
        var items = cachedFeeds + feedCache.items
        // Only a forward step loads the first page when nothing is cached.
        if (offset > 0 && items.isEmpty()) {
            // Nothing cached yet: load the first page.
            items = getRawFeedData()
        }
        if (items.isEmpty()) return null
        // If the item's roomId is not in the list, the search starts from index 0.
        val currentIndex = items.indexOfFirst { it.room?.roomId == item.roomId }.takeIf { it != -1 } ?: 0
        // Stepping forward past the end loads the next page first, so a forward step reaches new
        // items instead of wrapping.
        if (offset > 0 && currentIndex + offset >= items.size) {
            getMoreFeedData()
            items = cachedFeeds + feedCache.items
        }
        if (items.isEmpty()) return null
        val n = items.size
        // mod keeps the index in range both ways: currentIndex 1, offset -3, n 4 gives (-2).mod(4)
        // = 2.
        val start = (currentIndex + offset).mod(n)
        // Offset 0 searches forward, starting with the current item.
        val step = if (offset >= 0) 1 else -1
        for (i in 0 until n) {
            // Items without a room are skipped.
            val candidate = items[(start + step * i).mod(n)].room ?: continue
            if (candidate.roomId !in roomIds) return candidate
        }
        return null
    }

    /** Reloads the first page; [force] is not used. */
    suspend fun refreshFeedData(force: Boolean): List<FeedItem> = getFeedData()

    suspend fun getRemoteData(): Resp<FeedForYouData> = feedCache.getFirst()

    /** Returns whether the feedCache has loaded data. */
    fun hasCachedData(): Boolean = feedCache.items.isNotEmpty()

    /** Loads the next feed page and returns its rooms. */
    suspend fun getMoreFeedData(): List<FeedItem> = getRawMoreFeedData().mapNotNull { it.room }

    /**
     * Loads the first page. The top list is kept in cachedFeeds and returned before the page's items;
     * on failure cachedFeeds is cleared and an empty list is returned.
     */
    suspend fun getRawFeedData(): List<FeedV2Item> {
        val resp = getRemoteData()
        return if (resp.isSuccess()) {
            val data = resp.data()
            val tops = data.topList.orEmpty()
            // Each first-page load replaces the top list, so earlier tops are not repeated.
            cachedFeeds = tops
            if (tops.isEmpty()) data.items else (tops + data.items)
        } else {
            cachedFeeds = emptyList()
            emptyList()
        }
    }

    suspend fun getRawMoreFeedData(): List<FeedV2Item> {
        val resp = feedCache.getNext()
        return if (resp.isSuccess()) resp.data().items else emptyList()
    }

    /** Remove the matching feed items (same roomId) from the pool. */
    override fun remove(roomId: String) {
        feedCache.filterItems { matchesRoomId(roomId, it) }
    }
}
