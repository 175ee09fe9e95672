/*
 * Coroutine body that waits delayMillis, rechecks the condition, then refreshes the page only if
 * the current item still matches the view model's item.
 */
package com.dormelor.app.trendtab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedItemCheck(private val delayMillis: Long, private val condition: () -> Boolean, private val content: FragmentTrendContent) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        if (condition()) {
            val midInScope = content.currentItem?.mid
            val currentShowingMid = content.viewModel.momentFeedItemLive.value?.mid
            // Two null mids also count as a match, so the refresh runs then too.
            if (midInScope == currentShowingMid) {
                content.refreshPage()
            }
        }
    }
}
