/*
 * Shows a mini-game win through the luck-draw controller, but only when the client config enables
 * mini-games, the game has a config, and the notice's forTest flag matches the current room's.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.data.model.GameWinningNotify
import app.common.Logger2
import app.common.isTrue
import app.minigame.MiniGameHelper

internal fun gameWinningNotifyCallback(value: Any, fragment: LiveStreamingUiFragment) {
    try {
        val cast = value as GameWinningNotify
        if (ClientConfigManager.getClientConfigOrDefault().features.miniGame &&
            with(MiniGameHelper) { cast.game.hasGameConfig() }
        ) {
            // Only show the win when its kind matches the room's current mode.
            val isLuckyGift = cast.forTest.isTrue()
            // Example: a notice with forTest true in a room with forTest true is shown; the same
            // notice in a room whose forTest is false is dropped.
            if (isLuckyGift && fragment.liveRoomViewModel
                    .room.value?.forTest.isTrue()
            ) {
                fragment.luckDrawController.showWinning(cast)
            } else if (!isLuckyGift && !fragment.liveRoomViewModel.room.value?.forTest.isTrue()
            ) {
                fragment.luckDrawController.showWinning(cast)
            }
        }
    } catch (e: Exception) {
        Logger2.error("MessageStream", "Error in message callback", e)
    }
}
