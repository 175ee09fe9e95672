/*
 * Collects fast-send gift events and plays the gift effect at each event's coordinates, skipping
 * any event whose drawable is null.
 */
package com.dormelor.app.live.stream

import gift.FastSendGiftEvent
import kotlinx.coroutines.flow.FlowCollector

private class PositionFlowCollector(
    private val fragment: LiveStreamingUiFragment
) : FlowCollector<FastSendGiftEvent> {
    override suspend fun emit(value: FastSendGiftEvent) {
        onPositionUpdate(value)
    }

    fun onPositionUpdate(value: FastSendGiftEvent) {
        val drawable = value.getGiftDrawable() ?: return
        // Packed as x then y, the two-element array playGiftEffect takes.
        val position = intArrayOf(
            value.getX(),
            value.getY()
        )
        LiveStreamingUiFragment.playGiftEffect(fragment, position, drawable)
    }
}
