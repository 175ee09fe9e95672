package com.dormelor.app.live.room

class IntegerFlowCollector(private val fragment: LiveUIFragment) {
    suspend operator fun invoke() {
        // Suspends until audioLinkCount completes or the calling coroutine is cancelled.
        fragment.liveViewModel.audioLinkCount.collect(IntegerStateCollector(fragment))
    }
}
