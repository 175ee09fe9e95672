/*
 * For each emitted string, removes that ended item from the fragment's footer list and shows a
 * toast. Once the footer list is empty, it switches to the empty views.
 */
package com.dormelor.app.main

import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
import kotlinx.coroutines.flow.FlowCollector
import app.res.StringIds

internal class LiveEndCollector(private val fragment: MainTabFollowsFragment): FlowCollector<String> {
    override suspend fun emit(value: String) = handleEndState(value)

    suspend fun handleEndState(data: String) {
        // A value that arrives while the pager is scrolling is dropped, not retried.
        if (fragment.binding.viewPager.scrollState != SCROLL_STATE_IDLE) return

        fragment.footerAdapter.removeEndedItem(endedItem = data)
        fragment.showToastRes(StringIds.recommned_live_is_end)
        if (fragment.footerAdapter.itemCount == 0) {
            fragment.showEmptyViews()
        }

    }
}
