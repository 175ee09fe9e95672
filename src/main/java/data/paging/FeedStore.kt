package data.paging

import com.dormelor.app.data.model.ItemsContainer
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.isSuccess

/**
 * Page-numbered feed cache. [fetchFirst] loads page 1 and replaces the items, [fetchMore] loads
 * the next page and appends the items not already held (by [setIsSameItem]); both return the
 * page's response. An empty page ends paging until the next [fetchFirst].
 */
class FeedStore<T, D : ItemsContainer<T>>(
    private val mapToResponse: (List<T>) -> D,
    private val fetchRoomsFromApi: suspend (Int) -> Resp<D>,
) {
    private val items = mutableListOf<T>()
    private var isSameItem: (T, T) -> Boolean = { a, b -> a == b }
    private var page = 0
    private var endReached = false
    private var loaded = false

    fun setIsSameItem(same: (T, T) -> Boolean) {
        isSameItem = same
    }

    fun getItems(): List<T> = items.toList()

    fun hasMore(): Boolean = !endReached

    fun hasData(): Boolean = loaded && items.isNotEmpty()

    /** Adds [item] unless an item matching it is held already, which it then replaces. */
    fun add(item: T) {
        val i = items.indexOfFirst { isSameItem(it, item) }
        if (i >= 0) items[i] = item else items += item
    }

    fun removeIf(predicate: (T) -> Boolean) {
        items.removeAll(predicate)
    }

    suspend fun fetchFirst(): Resp<D> {
        val resp = fetchRoomsFromApi(1)
        if (resp.isSuccess()) {
            val pageItems = resp.data?.items.orEmpty()
            items.clear()
            pageItems.forEach { add(it) }
            page = 1
            endReached = pageItems.isEmpty()
            loaded = true
        }
        return resp
    }

    suspend fun fetchMore(): Resp<D> {
        if (!loaded) return fetchFirst()
        if (endReached) return Resp(0, "empty", mapToResponse(emptyList()))
        val resp = fetchRoomsFromApi(page + 1)
        if (resp.isSuccess()) {
            val pageItems = resp.data?.items.orEmpty()
            page++
            endReached = pageItems.isEmpty()
            val fresh = pageItems.filter { n -> items.none { isSameItem(it, n) } }
            items += fresh
            return resp.copy(data = mapToResponse(fresh))
        }
        return resp
    }
}
