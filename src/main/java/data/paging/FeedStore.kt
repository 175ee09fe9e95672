package data.paging

import com.dormelor.app.data.model.ItemsContainer
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.isSuccess

/**
 * Page-numbered counterpart of [CursorRemoteData]: pages count from 0, loaded items are kept in
 * [items], and an empty page (or one holding only known items) ends paging.
 * [translateData] wraps a page's new items back into the response type for [getNext].
 */
open class FeedStore<T, R : ItemsContainer<T>>(
    private val translateData: (List<T>) -> R,
    private val loadData: suspend (Int) -> Resp<R>
) {
    private var nextPage = 0
    private var endReached = false
    val items = mutableListOf<T>()
    var itemComparator: (T, T) -> Boolean = { t1, t2 -> t1 == t2 }

    /** Restarts from page 0 and returns the server's first page as is (with all its extra fields). */
    suspend fun getFirst(): Resp<R> {
        reset()
        val res = loadData(0)
        if (res.isSuccess()) {
            val list = res.data?.items.orEmpty()
            items += list
            nextPage = 1
            if (list.isEmpty()) endReached = true
        }
        return res
    }

    /** Loads the next page; returns only the items not loaded before (none once paging ended). */
    suspend fun getNext(): Resp<R> {
        if (endReached) return Resp(0, "empty", translateData(emptyList()))
        val page = nextPage
        val res = loadData(page)
        if (!res.isSuccess()) return res
        val data = res.data?.items.orEmpty().filter { item -> items.none { itemComparator(it, item) } }
        if (data.isEmpty()) endReached = true
        nextPage = page + 1
        items += data
        return res.copy(data = translateData(data))
    }

    fun isEndReached() = endReached

    fun filterItems(filter: (T) -> Boolean) {
        items.removeAll(filter)
    }

    fun reset() {
        nextPage = 0
        endReached = false
        items.clear()
    }
}
