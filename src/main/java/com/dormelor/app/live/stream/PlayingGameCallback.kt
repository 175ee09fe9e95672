/*
 * Adds a "playing a game" chat line for a user's game notice, but only when the client config
 * enables mini-games and the game has a config; otherwise the notice is dropped without logging.
 */
package com.dormelor.app.live.stream

import app.live.chat.RoomMessageFactory
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.data.model.UserPlayingGameNotify
import app.common.Logger2
import app.minigame.MiniGameHelper

internal fun playingGameCallback(value: Any, fragment: LiveStreamingUiFragment) {
    try {
        val cast = value as UserPlayingGameNotify
        if (ClientConfigManager.getClientConfigOrDefault().features.miniGame
                && with(MiniGameHelper) { cast.game.hasGameConfig() }
        ) {
            fragment.messageListController.showItem(
                RoomMessageFactory.gamePlayingMessage(cast))
        }
    } catch (e: Exception) {
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
