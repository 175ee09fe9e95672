/*
 * Treats a Unit flow as a bare trigger. Every emission, whatever its value, makes the fragment
 * refresh its gifts.
 */
package com.dormelor.app.live.room.giftpanel

import kotlinx.coroutines.flow.FlowCollector

class RefreshSignalCollector constructor(private val fragment: GiftPanelFragment) : FlowCollector<kotlin.Unit> {
    override suspend fun emit(value: kotlin.Unit) {
        onRefreshSignal(value)
    }

    suspend fun onRefreshSignal(it: kotlin.Unit) {
        fragment.refreshGifts()
    }
}
