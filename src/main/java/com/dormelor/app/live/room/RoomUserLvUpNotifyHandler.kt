package com.dormelor.app.live.room

import com.dormelor.app.data.model.RoomUserLvUpNotify
import app.common.Logger2
import app.live.chat.RoomMessageFactory

fun handleRoomUserLvUp(fragment: LiveUIFragment, event: Any) {
    try {
        val userLvUp = event as RoomUserLvUpNotify
        val roomId = userLvUp.getRoomId()
        val feed = fragment.getCurrentFeed()
        // Notifications for a room other than the current feed's room are ignored.
        if (roomId == feed?.getRoomId()) {
            // Type 2 updates the user's level in place. Any other type posts a level-up chat
            // message instead.
            if (userLvUp.getType() == 2) {
                fragment.getInfoViewModel().updateUserLevel(userLvUp)
            } else {
                fragment.getChatViewModel().addMessage(
                    RoomMessageFactory.levelUpMessage(userLvUp)
                )
            }
        }
    } catch (e: Exception) {
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
