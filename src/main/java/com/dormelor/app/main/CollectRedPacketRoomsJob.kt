/*
 * After a half-second delay, passes red-packet room updates from the fragment to
 * RoomsFlowCollector and skips consecutive identical emissions.
 */
package com.dormelor.app.main

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.delay

class CollectRedPacketRoomsJob(
    private val fragment: ForYouFeedListFragment
) {
    suspend fun run() {
        delay(500L)
        fragment.redPacketRoomsUpdateFlow.distinctUntilChanged().collect(RoomsFlowCollector(fragment))
    }
}
