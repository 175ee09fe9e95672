package com.dormelor.app.live.room

import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.data.model.UserPlayingGameNotify
import app.minigame.MiniGameHelper
import app.common.Logger2
import app.live.chat.RoomMessageFactory

/**
 * Posts a "playing a game" chat message for the watched room when mini games are enabled and the
 * game has a config. Errors are logged.
 */
fun handleUserPlayingGame(fragment: LiveUIFragment, event: Any) {
    try {
        // A wrong event type throws here, and the catch below logs it.
        val userGame = event as UserPlayingGameNotify
        val roomId = userGame.roomId
        val feed = fragment.currentFeed
        // Messages for other rooms, or arriving with no current feed, are ignored.
        if (roomId == feed?.roomId) {
            kotlin.run {
                val miniGameEnabled = ClientConfigManager.getClientConfigOrDefault().features.miniGame
                // Both checks must pass, so a game with no config never produces a message, even
                // when the feature is on.
                if (miniGameEnabled && with(MiniGameHelper) { userGame.game.hasGameConfig() }) {
                    fragment.messages.showItem(RoomMessageFactory.gamePlayingMessage(userGame))
                }
            }
        }
    } catch (e: Exception) {
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
