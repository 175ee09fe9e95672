/*
 * Runs until its coroutine is cancelled, every five seconds moving the banner list forward one
 * item unless a scroll is in progress.
 */
package com.dormelor.app.live.stream

import androidx.recyclerview.widget.RecyclerView
import app.common.positiveModulo
import kotlinx.coroutines.delay

suspend fun LiveStreamStartFragment.bannerAutoScroll() {
    while (true) {
        delay(5000L)
        if (binding.recyclerViewBanner.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            val index = bannerLayoutManager.findFirstVisibleItemPosition()
            if (index != RecyclerView.NO_POSITION && bannerAdapter.itemCount > 0) {
                // For 3 banners with position 2 first visible, newIndex is positiveModulo(3, 3) =
                // 0.
                val count = bannerAdapter.itemCount
                // Advance to the next banner, wrapping around after the last one
                val newIndex = positiveModulo(index + 1, count)
                binding.recyclerViewBanner.smoothScrollToPosition(newIndex)
            }
        }
    }
}
