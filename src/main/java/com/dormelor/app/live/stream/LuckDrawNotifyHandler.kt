package com.dormelor.app.live.stream

import app.common.Logger2
import app.common.isTrue
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.GlobalUserLuckDrawNotify

class LuckDrawNotifyHandler(
    private val event: Any,
    private val fragment: LiveStreamingUiFragment
) {
    fun handle() {
        try {
            val data = this.event as GlobalUserLuckDrawNotify
            val feedRoom = LiveStreamingUiFragment.liveRoomViewModelOf(fragment).observeRoomInfo().value as FeedItem?
            val forTest = isTrue(feedRoom?.forTest) == isTrue(data.forTest)
            // Forward only when the room's and the event's forTest flags agree, both read through
            // isTrue.
            if (forTest) {
                data.toString()
                LiveStreamingUiFragment.luckDrawControllerOf(fragment).show(data)
            }
        } catch (e: Exception) {
            // Cast failures and controller errors are logged here, never rethrown.
            Logger2.error(tag = "MessageStream", message = "Error in message callback", throwable = e)
        }
    }
}
