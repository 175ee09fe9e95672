package com.dormelor.app.live.room

class IntegerFlowCollector(private val fragment: LiveUIFragment) {
    suspend operator fun invoke() {
        // Suspends until giftPanel completes or the calling coroutine is cancelled.
        fragment.liveViewModel.giftPanel.collect(IntegerStateCollector(fragment))
    }
}
