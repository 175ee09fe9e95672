/*
 * On each emitted signal, schedules a view model refresh and then hides the gift panel.
 */
package com.dormelor.app.live.room

import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(private val fragment: LiveUIFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.liveViewModel.scheduleRefresh()
        fragment.hideGiftPanel()
    }
}
