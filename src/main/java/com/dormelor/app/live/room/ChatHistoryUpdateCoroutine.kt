/*
 * Fetches a room's chat history and replaces the fragment's message list with it. Each entry
 * becomes a text message or a sticker message, and entries with neither are dropped.
 */
package com.dormelor.app.live.room

import app.common.safeApiCall
import app.live.chat.RoomMessageFactory
import com.dormelor.app.data.model.RoomChatNotify
import com.dormelor.app.data.model.RoomChatStickerNotify
import com.dormelor.app.data.model.RoomUser
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils

internal suspend fun updateChatHistory(roomId: String, fragment: LiveUIFragment) {
    val resp = safeApiCall { ApiClient.service.chatHistory(roomId) }
    // The room may have changed while the request was running
    if (roomId != fragment.currentFeed?.roomId) return
    // On a failed request the list is cleared, so no older messages stay on screen.
    if (ResponseUtils.isError(resp)) {
        fragment.messages.setMessages(emptyList())
        return
    }
    fragment.messages.setMessages(ResponseUtils.data(resp).list.mapNotNull {
        when {
            // Text takes priority: an entry with both non-empty content and a sticker becomes a
            // chat message only.
            it.content?.isNotEmpty() == true -> {
                RoomMessageFactory.chatMessage(
                    RoomChatNotify(
                        id = it.id,
                        roomId = roomId,
                        user = it.user,
                        roomUser = RoomUser(),
                        text = it.content,
                        quotes = it.quotes,
                        skinId = it.skinId
                    )
                )
            }

            it.sticker?.isNotEmpty() == true -> {
                RoomMessageFactory.stickerMessage(
                    RoomChatStickerNotify(
                        id = it.id,
                        roomId = roomId,
                        user = it.user,
                        roomUser = RoomUser(),
                        sticker = it.sticker,
                        skinId = it.skinId
                    )
                )
            }

            else -> {
                // Covers content and sticker that are both null or empty; mapNotNull drops these
                // entries from the list.
                null
            }
        }
    })
}
