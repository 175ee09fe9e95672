/*
 * Plays the fragment's fast gift animation for each fast send gift event, starting from the
 * event's coordinates. Events without a gift drawable are skipped.
 */
package com.dormelor.app.live.room

import gift.FastSendGiftEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RoomPositionCollector(
    private val fragment: LiveUIFragment,
) : FlowCollector<FastSendGiftEvent> {
    override suspend fun emit(value: FastSendGiftEvent) = collectPosition(value)

    private suspend fun collectPosition(event: FastSendGiftEvent) {
        val drawable = event.getGiftDrawable() ?: return
        // The position is passed as a two-element array, x first and then y.
        val location = intArrayOf(event.getX(), event.getY())
        fragment.playFastGiftAnimation(location, drawable)
    }
}
