/*
 * Shows a follow notification in the chat list; a message of another type fails the cast and is
 * only logged.
 */
package com.dormelor.app.live.stream

import app.live.chat.RoomMessageFactory
import com.dormelor.app.data.model.RoomFollowNotify
import app.common.Logger2

internal fun LiveStreamingUiFragment.onFollowNotify(message: Any) {
    try {
        val notify = message as RoomFollowNotify
        messageListController.showItem(RoomMessageFactory.followMessage(notify))
    } catch (e: Exception) {
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
