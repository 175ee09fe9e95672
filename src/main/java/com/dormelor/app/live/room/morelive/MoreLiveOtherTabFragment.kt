/*
 * Shows the live rooms for one API tab key. reload fetches the first page through the FeedStore
 * and loadMore appends later pages when the list scrolls near its end. Both keep only items that
 * carry a room and wrap each one as a HistoryGroup row. They share isLoading, so only one request
 * runs at a time. Create instances with newInstance so the tab key argument exists before tabKey
 * is first read.
 */
package com.dormelor.app.live.room.morelive

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.dormelor.app.data.model.FeedDiscoverData
import com.dormelor.app.data.model.FeedV2Item
import app.common.addLoadMoreListener
import app.common.safeApiCall
import app.feed.HotFeedManager
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import data.paging.FeedStore
import com.dormelor.app.data.model.ResponseUtils

class MoreLiveOtherTabFragment : AbsMoreLiveChildFragment() {

    private var isLoading = false

    /**
     * requireArguments throws if no arguments were set, which newInstance prevents.
     */
    private val tabKey: String? by lazy { requireArguments().getString(tabKeyArgument) }

    /**
     * Each page request wraps its items into a FeedDiscoverData with empty tab and zone lists.
     */
    val remoteData = FeedStore<FeedV2Item, FeedDiscoverData>(
        translateData = { items ->
            FeedDiscoverData(
                discoverList = items,
                tabList = emptyList(),
                zoneList = emptyList()
            )
        },
        loadData = { page ->
            safeApiCall {
                ApiClient.service.feedV2Discover(
                    tab = tabKey,
                    zone = HotFeedManager.getSelectedZoneOption()?.key,
                    page = page
                )
            }
        }
    )

    init {
        // Two items that both have a room match when their roomIds are equal, even if other fields
        // differ. Otherwise the whole item is compared.
        remoteData.itemComparator = { s1, s2 ->
            if (s1.room != null && s2.room != null) {
                s1.room.roomId == s2.room.roomId
            } else {
                s1 == s2
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.addLoadMoreListener {
            loadMore()
        }
        reload()
    }

    override fun reload() {
        if (isLoading) {
            return
        }
        isLoading = true
        // The flag is reset in invokeOnCompletion, which runs on success, failure or cancellation,
        // so a cancelled load does not block later loads.
        viewLifecycleScope.launch {
            val rsp = remoteData.getFirst()
            // Rows are cleared once the response arrives, whether or not it succeeded. The empty
            // view is updated only on success.
            historyAdapter.clearItems()
            if (ResponseUtils.isSuccess(rsp)) {
                val data = ResponseUtils.data(rsp)
                // Items without a room are dropped, so a page of 10 items with 7 rooms adds 7
                // rows.
                historyAdapter.addItems(data.items.mapNotNull { item -> item.room?.let { HistoryGroup(null, it) } })
                binding.flEmptyView.isVisible = historyAdapter.itemCount == 0
            }
        }.invokeOnCompletion { err ->
            isLoading = false
        }
    }

    private fun loadMore() {
        if (isLoading) {
            return
        }
        isLoading = true
        viewLifecycleScope.launch {
            val rsp = remoteData.getNext()
            // On failure nothing is appended, and the next scroll to the end triggers another
            // attempt.
            if (ResponseUtils.isSuccess(rsp)) {
                val data = ResponseUtils.data(rsp)
                historyAdapter.addItems(data.items.mapNotNull { item -> item.room?.let { HistoryGroup(null, it) } })
            }
        }.invokeOnCompletion { err ->
            isLoading = false
        }
    }

    companion object {

        private const val tabKeyArgument = "tabKey"

        fun newInstance(tabKey: String): MoreLiveOtherTabFragment {
            val fragment = MoreLiveOtherTabFragment()
            val bundle = Bundle()
            bundle.putString(tabKeyArgument, tabKey)
            fragment.arguments = bundle
            return fragment
        }
    }
}
