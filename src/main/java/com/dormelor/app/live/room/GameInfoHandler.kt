/*
 * Asks the server for a game's details in the current room and opens the mini-game dialog on the
 * fragment's child fragment manager.
 */
package com.dormelor.app.live.room

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import app.minigame.MiniGameHelper
import app.common.safeApiCall

suspend fun handleGameInfo(fragment: LiveUIFragment, gameId: String) {
    val resp = safeApiCall {
        ApiClient.service.gameInfo(
            gameId,
            fragment.liveViewModel.getRoomId(),
            1
        )
    }
    // An error response ends here without any dialog or message to the user.
    if (resp.isError()) return
    // A null game list opens nothing, and only one entry is ever shown.
    resp.data()
        .game
        ?.firstNonNullItem()
        ?.let { game ->
            MiniGameHelper.showDialog(fragment.childFragmentManager, game)
        }
}
