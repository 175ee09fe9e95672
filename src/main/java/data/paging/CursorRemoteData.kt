/*
 * Cursor-based pager that accumulates fetched items. getFirst clears state and loads from a null
 * cursor; getNext then loads from the stored cursor and appends only new items. nextCursor holds
 * the cursor returned by the last successful page and currentCursor the one last requested.
 * endReached stops further loading once a page comes back empty while isFirstPage is set, or
 * returns an invalid cursor.
 */
package data.paging

import com.dormelor.app.data.model.CursorListData
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.isSuccess

open class CursorRemoteData<K, T>(private val fetchBlock: suspend (K?) -> Resp<CursorListData<K, T>>) {
    private var nextCursor: K? = null
    private var currentCursor: K? = null
    private var endReached = false
    var remoteFiltered = false
    private var isFirstPage = true
    val items = mutableListOf<T>()
    var itemComparator: (T, T) -> Boolean = { t1, t2 -> t1 == t2 }

    suspend fun fetch(key: K?): Resp<CursorListData<K, T>> = fetchBlock(key)

    /**
     * Null and the empty string both mean there is no further page; subclasses may override this
     * test.
     */
    open fun isValidCursor(key: K?) = key != null && "" != key

    fun emptyResponse() = Resp<CursorListData<K, T>>(0, "empty", CursorListData(null as K, null, listOf<T>()))

    suspend fun getFirst(): Resp<CursorListData<K, T>> {
        nextCursor = null
        currentCursor = null
        endReached = false
        items.clear()
        val res = fetch(nextCursor)
        if (res.isSuccess()) {
            if (res.data?.list?.isNotEmpty() == true) {
                items += res.data.list
                nextCursor = res.data.cursor
                if (!isValidCursor(nextCursor)) {
                    endReached = true
                }
            } else if (isFirstPage) {
                endReached = true
            }
        }
        // The list returned is a copy of items, so later appends by getNext do not change a
        // response already handed out.
        return res.copy(data = CursorListData(nextCursor as K, res.data?.total, items.toList()))
    }

    suspend fun getNext(): Resp<CursorListData<K, T>> {
        if (endReached) {
            return emptyResponse()
        }
        // Equal cursors mean this cursor was already requested. For example, if getFirst failed,
        // both cursors are still null and this returns emptyResponse.
        if (currentCursor == nextCursor) {
            return emptyResponse()
        }
        // This is set before the fetch, so a failed request leaves both cursors equal, and later
        // calls return emptyResponse until getFirst or reset.
        currentCursor = nextCursor
        val res = fetch(currentCursor)
        var data: List<T>? = null
        if (res.isSuccess()) {
            if (res.data?.list?.isNotEmpty() == true) {
                // Unless the server already filters, drop items that are loaded already
                data = if (remoteFiltered) res.data.list else res.data.list.filter { item ->
                    items.firstOrNull {
                        // An item is kept only if it matches none of the loaded items. With
                        // default equality, a page [3,4] after items [1,2,3] adds only 4.
                        itemComparator(it, item)
                    } == null
                }
                if (isFirstPage && data.isEmpty()) {
                    endReached = true
                }
                if (!isValidCursor(res.data.cursor)) {
                    endReached = true
                }
                nextCursor = res.data.cursor
                items += data
            } else if (isFirstPage) {
                endReached = true
            }
        }
        // Unlike getFirst, this returns only the new items from this page, and the cursor comes
        // from the response rather than from nextCursor.
        return res.copy(data = CursorListData(res.data?.cursor as K, res.data?.total, data.orEmpty()))
    }

    fun isCurrentCursor(): Boolean = currentCursor == nextCursor

    fun isEndReached() = endReached

    fun filterItems(filter: (T) -> Boolean) {
        items.removeAll(filter)
    }

    /**
     * Clears paging state like getFirst but fetches nothing; remoteFiltered, itemComparator and
     * isFirstPage keep their values.
     */
    fun reset() {
        nextCursor = null
        currentCursor = null
        endReached = false
        items.clear()
    }

    fun replaceItem(item: T) {
        // Only the first match is replaced; with no match the list is left unchanged.
        val i = items.indexOfFirst { itemComparator(it, item) }
        if (i != -1) {
            items[i] = item
        }
    }
}
