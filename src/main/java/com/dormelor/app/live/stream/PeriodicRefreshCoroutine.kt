/*
 * Reloads the PK state about once per second until the surrounding coroutine is cancelled.
 */
package com.dormelor.app.live.stream

import kotlinx.coroutines.delay

internal class PeriodicRefreshCoroutine(private val fragment: PkMatchingFragment) {
    suspend operator fun invoke() {
        while (true) {
            this.fragment.loadPkState()
            delay(1000)
        }
    }
}
