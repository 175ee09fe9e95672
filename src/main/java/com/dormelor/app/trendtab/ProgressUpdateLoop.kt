/*
 * Mirrors the player's position into both seek bars and the elapsed-time label, skipping a tick
 * while playback is inactive or the user is seeking.
 */
package com.dormelor.app.trendtab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.common.formatClock

class ProgressUpdateLoop(private val content: FragmentTrendContent) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var pos: Int
        // Refreshes the playback progress every 500 ms until the coroutine is cancelled
        while (true) {
            if (content.isActiveForPlayback() && !content.isUserSeeking) {
                // A missing player reads as position 0, which resets the bars and label.
                pos = content.mediaPlayer?.currentPosition?.toInt() ?: 0
                content.binding.videoSeekBar.progress = pos
                content.binding.videoSeekBarHighlight.progress = pos
                content.binding.videoTimeCurText.text = formatClock(pos.toLong())
            }
            // This delay is the suspension point where cancellation ends the loop.
            delay(500)
        }
    }
}
