/*
 * Forwards each gift panel value to showGiftPanel, mapping null to -1.
 */
package com.dormelor.app.live.room

import kotlinx.coroutines.flow.FlowCollector

class IntegerStateCollector(private val fragment: LiveUIFragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        val count = value ?: -1
        fragment.showGiftPanel(count)
    }
}
