/*
 * Turns a gift combo finish event into a chat item in the room's message list, logging any failure
 * instead of throwing it.
 */
package com.dormelor.app.live.stream

import app.common.Logger
import com.dormelor.app.data.model.GiftComboFinishNotify
import app.live.chat.RoomMessageFactory

class GiftComboFinishHandler(
    private val event: Any,
    private val fragment: LiveStreamingUiFragment
) {
    fun handle() {
        try {
            // An event of any other type fails this cast, and the exception is caught and logged.
            val data = this.event as GiftComboFinishNotify
            fragment.messageListController.showItem(
                RoomMessageFactory.giftComboMessage(data)
            )
        } catch (e: Exception) {
            Logger.error(tag = "MessageStream", message = "Error in message callback", throwable = e)
        }
    }
}
