/*
 * Takes a like notification that arrives as an untyped value, casts it to RoomLikeNotify and shows
 * the matching room message in the fragment's message list. Any failure is logged instead of
 * thrown.
 */
package com.dormelor.app.live.stream

import app.common.Logger2
import app.live.chat.RoomMessageFactory
import com.dormelor.app.data.model.RoomLikeNotify

/**
 * =================================================================================
 * Helper Class: Handling Like Notification Task
 * Turns a like notification into a room message
 * =================================================================================
 */
internal class LikeNotifyHandler(
    private val notify: Any?,
    private val fragment: LiveStreamingUiFragment
) {
    fun run() {
        try {
            // A null or differently typed value throws at this cast and ends in the catch below.
            val likeNotify = notify as RoomLikeNotify
            fragment.messageListController.showItem(
                RoomMessageFactory.likeMessage(likeNotify)
            )
        } catch (e: Exception) {
            Logger2.e("MessageStream", "Error in message callback", e)
        }
    }
}
