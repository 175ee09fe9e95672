/*
 * Shows a luck draw notification only when its test flag matches the current room's test flag.
 */
package com.dormelor.app.live.stream

import app.common.Logger
import com.dormelor.app.data.model.GlobalUserLuckDrawNotify

class LuckDrawNotifyHandler(
    private val event: Any,
    private val fragment: LiveStreamingUiFragment
) {
    fun handle() {
        try {
            val data = this.event as GlobalUserLuckDrawNotify
            val feedRoom = fragment.liveRoomViewModel.room.value
            // A null flag counts as false. For example, a test room rejects a notification whose
            // forTest is null, and a null room counts as non-test.
            val forTest = (feedRoom?.forTest == true) == (data.forTest == true)
            if (forTest) {
                data.toString()
                fragment.luckDrawController.show(data)
            }
        } catch (e: Exception) {
            Logger.error(tag = "MessageStream", message = "Error in message callback", throwable = e)
        }
    }
}
