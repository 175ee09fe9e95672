/*
 * Adds a system message to the chat list when the notification's room matches the current feed's
 * room. Mismatched rooms and a null current feed lead to nothing being shown, and a message of any
 * other type fails the cast and is only logged.
 */
package com.dormelor.app.live.room

import app.common.Logger2
import com.dormelor.app.data.model.SystemMessageNotify
import app.live.chat.RoomMessageFactory

// Handles SystemMessage callbacks for the current room
class SystemMessageCallback(
    private val message: Any,
    private val fragment: LiveUIFragment
) {
    fun run() {
        try {
            val notify = message as SystemMessageNotify
            if (notify.roomId == fragment.currentFeed?.roomId) {
                Logger2.info("LiveUIFragment", "messageStream NotifySystemMessage=$notify")
                fragment.messages.showItem(RoomMessageFactory.systemMessage(notify))
            }
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
