/*
 * Fills a list of live rooms from two sources: a recent-history list and a paged feed held in a
 * FeedStore built from a wrapper and a page fetcher. onViewCreated connects the list's load-more
 * listener to loadMore and then calls reload. reload requests history and the first feed page at
 * the same time and rebuilds the adapter. loadMore appends rooms from the next page, and onResume
 * refreshes only the history. All three share the loading flag, so while one request runs the
 * others return at once.
 */
package com.dormelor.app.live.room.morelive

import android.os.Bundle
import android.view.View
import com.dormelor.app.data.model.FeedForYouData
import com.dormelor.app.data.model.FeedV2Item
import com.dormelor.app.data.model.HistoryItem
import com.dormelor.app.data.model.ListData
import com.dormelor.app.data.model.Resp
import app.common.addLoadMoreListener
import app.common.safeApiCall
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import data.paging.FeedStore
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess

class MoreLiveForYouFragment : AbsMoreLiveChildFragment() {

    /**
     * Set before each launch and cleared in invokeOnCompletion, so it resets whether the coroutine
     * finishes, fails or is cancelled.
     */
    private var loading = false

    private val remoteData = FeedStore(
        ::wrapAsFeedData,
        ::fetchPage
    ).apply {
        itemComparator = ::isSameFeedItem
    }

    private fun wrapAsFeedData(list: List<FeedV2Item>) =
        FeedForYouData(list, null)

    // Feed items with a room are matched by room id, the rest by equality.
    private fun isSameFeedItem(old: FeedV2Item, item: FeedV2Item): Boolean {
        val oldRoom = old.room
        val newRoom = item.room
        return if (oldRoom != null && newRoom != null) {
            oldRoom.roomId == newRoom.roomId
        } else {
            old == item
        }
    }

    private suspend fun fetchPage(page: Int): Resp<FeedForYouData> =
        safeApiCall { ApiClient.service.feedV2ForYou(page) }

    private fun loadMore() {
        if (loading) return
        loading = true

        viewLifecycleScope.launch {
            val resp = remoteData.getNext()
            if (resp.isSuccess()) {
                val feed = resp.data()

                // Feed items without a room are dropped, and each room becomes a HistoryGroup with
                // no history list.
                historyAdapter.addItems(feed.items.mapNotNull { item ->
                    item.room?.let {
                        HistoryGroup(null, it)
                    }
                })
            }
        }.invokeOnCompletion {
            loading = false
        }
    }

    override fun reload() {
        if (loading) return
        loading = true

        viewLifecycleScope.launch {
            // Both requests run concurrently, and awaitAll waits for both before any row changes.
            val reqs = listOf(
                async {
                    safeApiCall {
                        ApiClient.service.historyLiveList(0)
                    }
                },
                async {
                    remoteData.getFirst()
                }
            ).awaitAll()

            @Suppress("UNCHECKED_CAST")
            val resp1 = reqs[0] as? Resp<ListData<HistoryItem>>

            @Suppress("UNCHECKED_CAST")
            val resp2 = reqs[1] as? Resp<FeedForYouData>

            // Clearing happens only after both requests finish, so the old rows stay visible while
            // loading.
            historyAdapter.clearItems()

            // The history group is added first, and only when it has at least one item, so an
            // empty history list adds no row.
            resp1?.data?.items
                ?.takeIf(List<*>::isNotEmpty)
                ?.let {
                    historyAdapter.addItem(
                        HistoryGroup(it, null)
                    )
                }

            if (resp2?.isSuccess() == true) {
                val feed = resp2.data()

                // Top rooms go before the page items, and a null topList adds nothing.
                feed.topList?.mapNotNull { item ->
                    item.room?.let {
                        HistoryGroup(null, it)
                    }
                }?.let {
                    historyAdapter.addItems(it)
                }

                historyAdapter.addItems(feed.items.mapNotNull { item ->
                    item.room?.let {
                        HistoryGroup(null, it)
                    }
                })
            }

            // The empty view shows only when neither source added a row.
            binding.flEmptyView.visibility = if (historyAdapter.itemCount == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }.invokeOnCompletion {
            loading = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Right after onViewCreated, reload has already set loading, so the first resume usually
        // skips this refresh.
        if (loading) return
        loading = true

        viewLifecycleScope.launch {
            safeApiCall {
                ApiClient.service.historyLiveList(0)
            }.takeIf { it.isSuccess() }
                ?.data()
                ?.items
                ?.let {
                    // Only the history part is replaced, and the feed rows stay.
                    historyAdapter.setHistory(it)
                }
        }.invokeOnCompletion {
            loading = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.addLoadMoreListener {
            loadMore()
        }

        reload()
    }
}
