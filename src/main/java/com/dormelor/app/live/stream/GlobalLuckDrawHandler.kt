/*
 * Shows a global luck-draw notification through the luck-draw controller when its test flag
 * matches the room's, and logs any failure.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.GlobalUserLuckDrawNotify
import app.common.Logger2

class GlobalLuckDrawHandler(
    private val message: Any,
    private val fragment: LiveStreamingUiFragment,
) {
    fun run() {
        try {
            val notify = message as GlobalUserLuckDrawNotify
            // Ignore draws whose test flag differs from the current feed item's.
            if (((fragment.liveRoomViewModel.room.value)?.forTest == true) != (notify.forTest == true)) {
                return
            }
            notify.toString()
            fragment.luckDrawController.showGlobal(notify)
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
