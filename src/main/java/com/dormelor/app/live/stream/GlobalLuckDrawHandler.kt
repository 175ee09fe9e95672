package com.dormelor.app.live.stream

import com.dormelor.app.data.model.GlobalUserLuckDrawNotify
import app.common.Logger2
import app.common.isTrue

class GlobalLuckDrawHandler(
    private val message: Any,
    private val fragment: LiveStreamingUiFragment,
) {
    fun run() {
        try {
            // A message of another type fails this cast; the catch logs it, so the error never
            // reaches the stream.
            val notify = message as GlobalUserLuckDrawNotify
            // Ignore draws whose test flag differs from the current feed item's.
            if (isTrue((LiveStreamingUiFragment.liveRoomViewModelOf(fragment).feedItem().value)?.forTest) != isTrue(notify.forTest)) {
                return
            }
            notify.toString()
            LiveStreamingUiFragment.luckDrawControllerOf(fragment).showGlobal(notify)
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
