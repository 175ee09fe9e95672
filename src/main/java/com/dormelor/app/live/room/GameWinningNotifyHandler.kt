/*
 * Shows a game-winning banner for an incoming event, but only when the client config enables mini
 * games and the game has a config. Any failure, including an event of the wrong type, is caught
 * and logged.
 */
package com.dormelor.app.live.room

import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.data.model.GameWinningNotify
import app.minigame.MiniGameHelper
import app.common.Logger2
import app.common.isTrue

fun handleGameWinning(fragment: LiveUIFragment, event: Any) {
    try {
        // A non-GameWinningNotify event throws ClassCastException here, which the catch below
        // logs.
        val notify = event as GameWinningNotify
        run {
            val miniGameEnabled = ClientConfigManager.getClientConfigOrDefault().features.miniGame
            if (miniGameEnabled && with(MiniGameHelper) { notify.game.hasGameConfig() }) {
                // The test flags of the notice and the room must agree: test notices appear only
                // in test rooms, and normal notices only in normal rooms.
                if (notify.forTest.isTrue() && fragment.liveViewModel.room.value?.forTest.isTrue()
                ) {
                    fragment.importantInfo.showGameWinning(notify)
                } else if (!notify.forTest.isTrue() && !fragment.liveViewModel.room.value?.forTest.isTrue()) {
                    fragment.importantInfo.showGameWinning(notify)
                }
            }
        }
    } catch (e: Exception) {
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
