/*
 * Serves the follow-live feed as a cursor-paged cache and filters each fetched page through
 * FeedItemFilter. getFeedData and getMoreFeedData load the first and next pages. getOffsetItem
 * walks the cached list around a given room and fetches another page when the walk would run past
 * the end.
 */
package app.feed

import app.common.safeApiCall
import com.dormelor.app.data.model.FeedItem
import data.paging.CursorRemoteData
import com.dormelor.app.data.api.ApiClient
import feed.FeedItemFilter
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.ResponseUtils

object FollowsFeedManager : FeedSource {

    private val feedCache = CursorRemoteData<Long, FeedItem>(
        fetchBlock = { cursor ->
            val resp = safeApiCall { ApiClient.service.feedFollowLiveList(cursor ?: 0L) }
            if (ResponseUtils.isSuccess(resp)) {
                val data = ResponseUtils.data(resp)
                val filteredList = data.list.filter { FeedItemFilter.matches(it) }
                resp.copy(data = data.copy(list = filteredList)) // 返回修改后的响应
            } else {
                resp
            }
        }
    ).apply {
        // Items with the same roomId count as the same entry for the cache.
        itemComparator = { old, item -> old.roomId == item.roomId }
    }

    override suspend fun getFeedData(): List<FeedItem> {
        val result = feedCache.getFirst()
        return if (ResponseUtils.isSuccess(result)) ResponseUtils.data(result).list else emptyList()
    }

    override fun getCachedItems(): List<FeedItem> = feedCache.items.toList()

    override fun addItem(feedItem: FeedItem) {
        feedCache.replaceItem(feedItem)
    }

    override suspend fun getOffsetItem(item: FeedItem, offset: Int, excludeIds: List<String>): FeedItem? {
        var items: List<FeedItem> = feedCache.items

        if (offset > 0 && items.isEmpty()) {
            items = getFeedData()
        }

        if (items.isEmpty()) return null
        // An item not found in the list is treated as index 0.
        val currentIndex = items.indexOfFirst { it.roomId == item.roomId }.takeIf { it != -1 } ?: 0

        // Forward offsets that reach past the loaded end fetch one more page first; backward
        // offsets only wrap.
        if (offset > 0 && currentIndex + offset >= items.size) {
            getMoreFeedData()
            items = feedCache.items
        }

        if (items.isEmpty()) return null

        val size = items.size
        // floorMod wraps in both directions: with size 5, index 1 and offset -3 start at 3.
        val startIndex = Math.floorMod(currentIndex + offset, size)
        val step = if (offset >= 0) 1 else -1

        // Scans at most one full lap in the offset's direction, skipping excluded rooms; returns
        // null if every room is excluded.
        for (i in 0 until size) {
            val nextIndex = Math.floorMod(startIndex + (i * step), size)
            val candidate = items[nextIndex]
            if (candidate.roomId !in excludeIds) {
                return candidate
            }
        }

        return null
    }

    suspend fun getMoreFeedData(): List<FeedItem> {
        val result = feedCache.getNext()
        return if (ResponseUtils.isSuccess(result)) ResponseUtils.data(result).list else emptyList()
    }

    override fun remove(roomId: String) {
        feedCache.filterItems { it.roomId == roomId }
    }
}
