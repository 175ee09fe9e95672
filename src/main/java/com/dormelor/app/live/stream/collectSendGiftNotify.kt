/*
 * Suspends while forwarding each gift notification from the room view model to a collector bound
 * to this fragment.
 */
package com.dormelor.app.live.stream

internal suspend fun LiveStreamingUiFragment.collectSendGiftNotify() {
    liveRoomViewModel.giftNotify.collect(SendGiftNotifyCollector(this))
}
