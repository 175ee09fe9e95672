/*
 * Waits the given delay plus one focus interval. It then updates the fragment's visual focus after
 * each interval while the fragment is resumed, until it is cancelled.
 */
package com.dormelor.app.main

import kotlinx.coroutines.delay

class VisualFocusCheckJob(
    private val delayMillis: Long,
    private val fragment: ForYouFeedListFragment
) {
    suspend fun run() {
        delay(this.delayMillis)
        delay(fragment.visualFocusDelay())
        while (true) {
            if (fragment.isResumed) {
                fragment.updateVisualFocus()
            }
            delay(fragment.visualFocusDelay())
        }
    }
}
