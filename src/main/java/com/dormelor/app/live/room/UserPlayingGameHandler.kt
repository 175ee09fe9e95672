package com.dormelor.app.live.room

import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.data.model.UserPlayingGameNotify
import app.minigame.MiniGameHelper
import app.common.Logger2
import app.live.chat.RoomMessageFactory

fun handleUserPlayingGame(fragment: LiveUIFragment, event: Any) {
    try {
        val userGame = event as UserPlayingGameNotify
        val roomId = userGame.getRoomId()
        val feed = fragment.getCurrentFeed()
        // Only events for the current feed's room are considered.
        if (roomId == feed?.getRoomId()) {
            kotlin.run {
                val config = ClientConfigManager.getClientConfigOrDefault().getPlayingConfig()
                // A chat message is added only when the playing config is enabled and the game has
                // a game config.
                if (config.isEnabled() && MiniGameHelper.hasGameConfig(userGame.getGame())) {
                    fragment.getChatViewModel()
                        .addMessage(RoomMessageFactory.gamePlayingMessage(userGame))
                }
            }
        }
    } catch (e: Exception) {
        // A wrong event type or any other failure is logged and swallowed.
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
