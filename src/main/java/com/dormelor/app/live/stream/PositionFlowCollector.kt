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
        // Events with no drawable are skipped; x and y go into a two-element array in that order.
        val drawable = value.giftDrawable ?: return
        val position = intArrayOf(
            value.x,
            value.y
        )
        LiveStreamingUiFragment.playGiftEffect(fragment, position, drawable)
    }
}
