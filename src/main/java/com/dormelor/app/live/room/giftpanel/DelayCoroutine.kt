/*
 * Suspends the calling coroutine for 300 milliseconds without blocking its thread, and can be
 * cancelled.
 */
package com.dormelor.app.live.room.giftpanel

import kotlinx.coroutines.delay

suspend fun delayBriefly() {
    delay(300)
}
