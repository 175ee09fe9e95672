/*
 * Collects the room's gift panel flow, suspending until it ends or is cancelled.
 */
package com.dormelor.app.live.stream

class IndexFlowCollectJob(private val fragment: LiveStreamingUiFragment) {
    suspend fun run() {
        fragment
            .liveRoomViewModel
            .giftPanel
            .collect(IndexFlowCollector(fragment))
    }
}
