package com.dormelor.app.main

import hl.h
import kotlinx.coroutines.delay

class CollectRedPacketRoomsJob(
    private val fragment: ForYouFeedListFragment
) {
    suspend fun run() {
        // Collection begins only 500 ms after this job starts.
        delay(500L)
        h.k(fragment.redPacketRoomsUpdateFlow).collect(RoomsFlowCollector(fragment))
    }
}
