/*
 * Adds a sticker notification to the message list; if the message is of another type, the cast
 * throws and the error is logged instead.
 */
package com.dormelor.app.live.stream

import app.live.chat.RoomMessageFactory
import com.dormelor.app.data.model.RoomChatStickerNotify
import app.common.Logger2

internal fun LiveStreamingUiFragment.onStickerNotify(message: Any) {
    try {
        val notify = message as RoomChatStickerNotify
        messageListController.showItem(RoomMessageFactory.stickerMessage(notify))
    } catch (e: Exception) {
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
