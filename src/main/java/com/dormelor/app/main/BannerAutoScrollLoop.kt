/*
 * Rotates the banner list on its own: every five seconds, while the list is idle, it
 * smooth-scrolls to the position after the current one and wraps at the end.
 */
package com.dormelor.app.main

import app.common.positiveModulo
import kotlinx.coroutines.delay

class BannerAutoScrollLoop(
    private val section: ForYouFeedListFragment.CustomAdapter.BannerViewHolder
) {
    suspend fun run() {
        // The loop never exits by itself; it stops only when its coroutine is cancelled, which
        // delay responds to.
        while (true) {
            delay(5000L)
            // Only advance while the banner list is idle
            if (section.getBinding().recyclerView.scrollState == 0) {
                val current = section.getPositionHelper().findCurrentPosition()
                if (current != -1 && section.getAdapter().getItemCount() > 0) {
                    val total = section.getAdapter().getItemCount()
                    // With 5 items and current 4, next is 5 mod 5 = 0, so the last banner rolls
                    // over to the first.
                    val next = positiveModulo(current + 1, total)
                    section.getBinding().recyclerView.smoothScrollToPosition(next)
                }
            }
        }
    }
}
