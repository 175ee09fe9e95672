/*
 * Turns a follow notify for the room currently shown into a chat item. Notifies for other rooms
 * are ignored.
 */
package com.dormelor.app.live.room

import app.common.Logger2
import app.live.chat.RoomMessageFactory
import com.dormelor.app.data.model.RoomFollowNotify

internal fun handleRoomFollowNotify(data: Any, fragment: LiveUIFragment) {
    try {
        // A payload of another type throws here and is only logged by the catch below.
        val message = data as RoomFollowNotify
        if (message.roomId != fragment.currentFeed?.roomId) return
        Logger2.debug("LiveUIFragment", "messageStream NotifyRoomFollow=$message")
        fragment.messages.showItem(RoomMessageFactory.followMessage(message))
    } catch (e: Exception) {
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
