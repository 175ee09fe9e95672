/*
 * Contract for a room feed that fetches, caches, extends and prunes items and picks a neighbour by
 * offset.
 */
package app.feed

import com.dormelor.app.data.model.FeedItem

interface FeedSource {
    suspend fun getFeedData(): List<FeedItem>
    fun getCachedItems(): List<FeedItem>
    fun addItem(feedItem: FeedItem)
    suspend fun getOffsetItem(currentRoom: FeedItem, offset: Int, blacklist: List<String>): FeedItem?
    fun remove(roomId: String)
}
