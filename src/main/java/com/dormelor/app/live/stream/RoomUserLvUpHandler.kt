/*
 * Shows a room user's level-up either as an important notice or as a chat message, logging any
 * failure.
 */
package com.dormelor.app.live.stream

import app.common.Logger
import com.dormelor.app.data.model.RoomUserLvUpNotify
import app.live.chat.RoomMessageFactory

class RoomUserLvUpHandler(
    private val event: Any,
    private val fragment: LiveStreamingUiFragment
) {
    fun handle() {
        try {
            val data = this.event as RoomUserLvUpNotify
            // Type 2 goes to the important-info controller, and every other type, including
            // unknown ones, becomes a message list item.
            if (data.type == 2) {
                fragment.importantInfoController.showLevelUp(data)
            } else {
                fragment.messageListController.showItem(
                    RoomMessageFactory.levelUpMessage(data)
                )
            }
        } catch (e: Exception) {
            Logger.error(tag = "MessageStream", message = "Error in message callback", throwable = e)
        }
    }
}
