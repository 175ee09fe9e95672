/*
 * Reports a user's level-up in the room being watched, either as a banner or as a chat line.
 * Failures, including a wrong event type, are logged.
 */
package com.dormelor.app.live.room

import com.dormelor.app.data.model.RoomUserLvUpNotify
import app.common.Logger2
import app.live.chat.RoomMessageFactory

fun handleRoomUserLvUp(fragment: LiveUIFragment, event: Any) {
    try {
        val userLvUp = event as RoomUserLvUpNotify
        val roomId = userLvUp.roomId
        val feed = fragment.currentFeed
        // Events for other rooms are dropped, and so is every event when there is no current feed.
        if (roomId == feed?.roomId) {
            // Type 2 gets the prominent banner, and every other type becomes an ordinary chat
            // message.
            if (userLvUp.type == 2) {
                fragment.importantInfo.showLevelUp(userLvUp)
            } else {
                fragment.messages.showItem(
                    RoomMessageFactory.levelUpMessage(userLvUp)
                )
            }
        }
    } catch (e: Exception) {
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
