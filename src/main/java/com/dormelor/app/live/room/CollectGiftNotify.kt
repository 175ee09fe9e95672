/*
 * Suspends while collecting gift notifications, handing each value to GiftNotifyCollector.
 */
package com.dormelor.app.live.room

suspend fun LiveUIFragment.collectGiftNotify() {
    liveViewModel.giftNotify.collect(GiftNotifyCollector(this))
}
