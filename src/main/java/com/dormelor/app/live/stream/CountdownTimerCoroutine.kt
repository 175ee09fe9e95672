package com.dormelor.app.live.stream

import app.binding.LiveStreamingUiBinding
import app.common.formatElapsedMs
import kotlinx.coroutines.delay

// Counts down ten minutes, refreshing the label once per second.
private suspend fun countdownTimer(binding: LiveStreamingUiBinding) {
    var remaining = 600000L
    while (remaining >= 0) {
        binding.layoutStreamingPaused.timeoutText.text = formatElapsedMs(remaining)
        // Runs while remaining is zero too, so the last label shows zero after about ten minutes,
        // with 601 updates in all.
        delay(1000L)
        remaining -= 1000L
    }
}
