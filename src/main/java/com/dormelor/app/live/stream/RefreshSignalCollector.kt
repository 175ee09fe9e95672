/*
 * On each refresh signal, clears the gift tray and hides the gift panel; the emitted Unit carries
 * no data.
 */
package com.dormelor.app.live.stream

import kotlinx.coroutines.flow.FlowCollector

private class RefreshSignalCollector(
    private val fragment: LiveStreamingUiFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        onRefreshEmitted(value)
    }

    fun onRefreshEmitted(value: Unit) {
        fragment.giftTrayController.clearAll()
        LiveStreamingUiFragment.hideGiftPanel(fragment)
    }
}
