/*
 * Logs each room introduction notice at info level, then adds it to the message list as an
 * introduction chat item; a payload of the wrong type, or any other exception, is only logged as
 * an error.
 */
package com.dormelor.app.live.stream

import app.live.chat.RoomMessageFactory
import com.dormelor.app.data.model.RoomIntroductionNotify
import app.common.Logger2

internal fun messageRoomIntroductionCallback(value: Any, fragment: LiveStreamingUiFragment) {
    try {
        val cast = value as RoomIntroductionNotify
        Logger2.info(
            "LiveStreamingUiFragment",
            "messageStream NotifyRoomIntroduction=$cast"
        )
        fragment.messageListController
            .showItem(RoomMessageFactory.introductionMessage(cast))
    } catch (e: Exception) {
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
