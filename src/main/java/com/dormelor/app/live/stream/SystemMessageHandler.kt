/*
 * Adds a system notification to the room's message list as a system message item.
 */
package com.dormelor.app.live.stream

import app.common.Logger
import com.dormelor.app.data.model.SystemMessageNotify
import app.live.chat.RoomMessageFactory

class SystemMessageHandler(
    private val event: Any,
    private val fragment: LiveStreamingUiFragment
) {
    fun handle() {
        try {
            // An event of any other type fails this cast, and the exception is logged without
            // showing anything.
            val data = this.event as SystemMessageNotify
            fragment.messageListController.showItem(
                RoomMessageFactory.systemMessage(data)
            )
        } catch (e: Exception) {
            Logger.error(tag = "MessageStream", message = "Error in message callback", throwable = e)
        }
    }
}
