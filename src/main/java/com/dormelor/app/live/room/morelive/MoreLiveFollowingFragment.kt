/*
 * Shows followed users' live rooms in a paged list. A cursor pager fetches pages from the
 * follow-live feed endpoint. reload takes the first page, replaces the adapter contents and sets
 * the empty view; loadMore appends the next page when the recycler's load-more listener fires.
 * Both share isLoading, so at most one request runs at a time.
 */
package com.dormelor.app.live.room.morelive

import android.os.Bundle
import android.view.View
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.FeedItem
import app.common.addLoadMoreListener
import app.common.safeApiCall
import kotlinx.coroutines.launch
import data.paging.CursorRemoteData
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils

class MoreLiveFollowingFragment : AbsMoreLiveChildFragment() {
    private val pager: CursorRemoteData<Long, FeedItem> =
        CursorRemoteData<Long, FeedItem> { last -> safeApiCall { ApiClient.service.feedFollowLiveList(last ?: 0L) } }.apply {
            itemComparator = { oldItem, newItem -> isSameItem(oldItem, newItem) }
        }

    /**
     * Two entries count as the same item when their roomId matches, whatever their other fields
     * hold.
     */
    private fun isSameItem(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return oldItem.roomId == newItem.roomId
    }

    private var isLoading = false

    private fun loadMore() {
        // A call made while a request is in flight is dropped, not queued.
        if (isLoading) {
            return
        }
        isLoading = true
        viewLifecycleScope.launch {
            val resp = pager.getNext()
            if (ResponseUtils.isSuccess(resp)) {
                val data = ResponseUtils.data(resp)
                // Each feed item is wrapped in a HistoryGroup that has no nested items.
                historyAdapter.addItems(data.list.map { HistoryGroup(items = null, feedItem = it) })
            }
        }.invokeOnCompletion {
            // This runs on success, failure or cancellation, so the flag is always reset.
            isLoading = false
        }
    }

    override fun reload() {
        if (isLoading) {
            return
        }
        isLoading = true
        viewLifecycleScope.launch {
            val resp = pager.getFirst()
            // clear data
            historyAdapter.clearItems()
            // The list is cleared before the success check, so a failed first page leaves it
            // empty.
            if (ResponseUtils.isSuccess(resp)) {
                val data = ResponseUtils.data(resp)
                historyAdapter.addItems(data.list.map { HistoryGroup(items = null, feedItem = it) })

                // empty view
                binding.flEmptyView.visibility = if (historyAdapter.itemCount == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }.invokeOnCompletion {
            isLoading = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyViewDesc.text = resources.getString(StringIds.no_follows)
        val recyclerView = binding.recyclerView
        recyclerView.addLoadMoreListener {
            loadMore()
        }
        // The listener is attached before the first reload.
        reload()
    }
}
