/*
 * Adds a like message to the chat list when a like notification belongs to the room now shown.
 * Notifications for other rooms, or arriving while no feed is current, are ignored, and a message
 * that is not a RoomLikeNotify fails the cast and is only logged.
 */
package com.dormelor.app.live.room

import app.common.Logger2
import com.dormelor.app.data.model.RoomLikeNotify
import app.live.chat.RoomMessageFactory

// Handles RoomLike callbacks for the current room
class RoomLikeCallback(
    private val message: Any,
    private val fragment: LiveUIFragment
) {
    fun run() {
        try {
            val notify = message as RoomLikeNotify
            if (notify.roomId == fragment.currentFeed?.roomId) {
                Logger2.info("LiveUIFragment", "messageStream NotifyRoomLike=$notify")
                fragment.messages.showItem(RoomMessageFactory.likeMessage(notify))
            }
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
