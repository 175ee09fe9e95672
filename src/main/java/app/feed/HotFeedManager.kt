/*
 * Serves one shared feed of mixed entries, exposing only each entry's room, on top of a paging
 * store whose loader reads the current zone and tab selection when a request is made. A successful
 * first-page fetch records the zone and tab flagged as selected and keeps the whole response.
 * getFirstFeedData then returns that response without a new request. getOffsetItem walks the
 * cached entries in a cycle, loading the first or next page when the cache is empty or the target
 * lies past its end.
 */
package app.feed

import app.common.safeApiCall
import com.dormelor.app.data.model.FeedDiscoverData
import com.dormelor.app.data.model.FeedDiscoverTabOption
import com.dormelor.app.data.model.FeedDiscoverZoneOption
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.FeedV2Item
import com.dormelor.app.data.model.Resp
import data.paging.FeedStore
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.hasData
import com.dormelor.app.data.model.isSuccess

/**
 * 热门推荐流数据管理器
 * 基于 V2 图文混合型接口，负责数据抓取、去重与缓存。
 */
object HotFeedManager : FeedSource {
    private val feedCache = FeedStore<FeedV2Item, FeedDiscoverData>(
        loadData = { page ->
            safeApiCall {
                // The selected zone option's key wins; the raw key from updateZoneKey is sent only
                // while no zone option is selected.
                ApiClient.service.feedV2Discover(selectedTab?.key, selectedZone?.key ?: selectedZoneKey, page = page)
            }
        },
        translateData = { items -> FeedDiscoverData(items, emptyList(), emptyList()) }
    ).apply {
        // 两项都带房间时按 roomId 判重，否则比较整个条目
        itemComparator = { old, new ->
            if (old.room != null && new.room != null) {
                old.room?.roomId == new.room?.roomId
            } else {
                old == new
            }
        }
    }
    
    // V2 接口标准映射：获取原始返回 (解包图文项)
    override suspend fun getFeedData(): List<FeedItem> {
        // Entries without a room are dropped, so the result can be shorter than the fetched page.
        return getRawFeedData().mapNotNull { it.room }
    }

    override fun getCachedItems(): List<FeedItem> {
        return feedCache.items.mapNotNull { it.room }
    }

    override fun addItem(feedItem: FeedItem) {
        feedCache.items.add(FeedV2Item(null, feedItem))
    }

    override suspend fun getOffsetItem(currentRoom: FeedItem, offset: Int, blacklist: List<String>): FeedItem? {
        var rawItems: List<FeedV2Item> = feedCache.items

        // 若缓存为空且需向前滑动，先拉取首页数据
        if (rawItems.isEmpty() && offset > 0) {
            rawItems = getRawFeedData()
        }
        
        if (rawItems.isEmpty()) return null

        var currentIndex = rawItems.indexOfFirst { it.room?.roomId == currentRoom.roomId }
        // If the current room is not cached, the offset is counted from the first entry.
        if (currentIndex == -1) {
            currentIndex = 0
        }

        // 只有在向下滑行 (offset > 0) 且预测将超出当前缓存范围时，才触发加载更多
        if (offset > 0 && currentIndex + offset >= rawItems.size) {
            // The returned page is ignored; rawItems is reread from the store after the load.
            getMoreFeedData()
            rawItems = feedCache.items
            if (rawItems.isEmpty()) return null
        }

        val size = rawItems.size
        val targetIndex = currentIndex + offset
        // Wraps the target into 0 until size even when it is negative. With size 5, a target of -2
        // gives ((-2 % 5) + 5) % 5 = 3, and a target of 7 gives 2.
        val safeIndex = ((targetIndex % size) + size) % size
        val direction = if (offset >= 0) 1 else -1

        // Scans at most size entries, stepping forward for offset >= 0 and backward otherwise,
        // with wrap-around. Returns the first room whose id is not blacklisted, or null if every
        // entry has no room or is blacklisted.
        for (i in 0 until size) {
            val idx = ((safeIndex + (i * direction)) % size + size) % size
            val candidate = rawItems[idx].room
            if (candidate != null && candidate.roomId !in blacklist) {
                return candidate
            }
        }

        return null
    }

    /** 拉取远程数据并更新缓存 */
    suspend fun fetchRemoteData(): Resp<FeedDiscoverData> {
        val result = feedCache.getFirst()
        if (result.isSuccess()) {
            val data = result.data()
            // 更新当前选中的空间项
            data.zoneList?.firstOrNull { it.selected }?.let { updateSelectedZone(it) }
            // Only options flagged as selected update the state; a missing list or no flagged
            // option keeps the previous selection.
            data.tabList?.firstOrNull { it.selected }?.let { updateSelectedTab(it) }
            
            // 缓存首页完整响应，供 getFirstFeedData 直接返回
            cachedFirstPage = result
        }
        return result
    }

    /** 获取首页完整数据（含 zoneList/tabList） */
    suspend fun getFirstFeedData(): Resp<FeedDiscoverData> {
        // The stored response is returned even after the selection changes; only fetchRemoteData
        // replaces it.
        cachedFirstPage?.let {
            return it
        }
        return fetchRemoteData() // 无缓存时走网络
    }

    fun hasMore(): Boolean = !feedCache.isEndReached()

    suspend fun getMoreFeedData(): List<FeedItem> {
        return getRawMoreFeedData().mapNotNull { it.room }
    }

    suspend fun getRawFeedData(): List<FeedV2Item> {
        val response = fetchRemoteData()
        return if (response.hasData()) {
            response.data().items
        } else {
            emptyList()
        }
    }

    suspend fun getRawMoreFeedData(): List<FeedV2Item> {
        val response = feedCache.getNext()
        return if (response.hasData()) {
            response.data().items
        } else {
            emptyList()
        }
    }

    /** 获取当前选中的空间字典选项 */
    fun getSelectedZoneOption(): FeedDiscoverZoneOption? = selectedZone

    // 当前选中的空间标识 (zone_key)
    private var selectedZoneKey: String? = null
    
    // 当前选中的空间/分类元数据
    private var selectedZone: FeedDiscoverZoneOption? = null
    private var selectedTab: FeedDiscoverTabOption? = null
    
    // 首页完整响应缓存
    private var cachedFirstPage: Resp<FeedDiscoverData>? = null

    override fun remove(roomId: String) {
        // Entries without a room never match the predicate.
        feedCache.filterItems { it.room?.roomId == roomId }
    }

    fun updateSelectedTab(tab: FeedDiscoverTabOption) {
        selectedTab = tab
    }

    fun updateSelectedZone(zone: FeedDiscoverZoneOption) {
        selectedZone = zone
    }

    fun updateZoneKey(zoneKey: String) {
        selectedZoneKey = zoneKey
    }

    /** 清除空间/分类选择状态 */
    fun clearSelection() {
        // The raw zone key and the cached first page are kept, so later loads fall back to
        // selectedZoneKey.
        selectedZone = null
        selectedTab = null
    }
}
