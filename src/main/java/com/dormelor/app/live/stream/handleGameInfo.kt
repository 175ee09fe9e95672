/*
 * Fetches game info for an id in the current room and shows a mini-game dialog for the first
 * non-null item. An error response, a missing game or no item ends silently.
 */
package com.dormelor.app.live.stream

import app.common.safeApiCall
import app.minigame.MiniGameHelper
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils

internal suspend fun LiveStreamingUiFragment.handleGameInfo(id: String) {
    val resp = safeApiCall {
        ApiClient.service.gameInfo(id, liveRoomViewModel.getRoomId(), 1)
    }
    if (ResponseUtils.isError(resp)) {
        return
    }
    val data = ResponseUtils.data(resp).game
    if (data == null) {
        return
    }
    val info = data.firstNonNullItem()
    if (info == null) {
        return
    }
    MiniGameHelper.showDialog(childFragmentManager, info)
}
