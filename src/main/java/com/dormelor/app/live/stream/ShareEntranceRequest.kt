/*
 * Asks the API for a share entrance for the fragment's current room, tagged "live".
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.api.ApiClient

suspend fun shareEntranceRequest(fragment: LiveStreamingUiFragment) =
    ApiClient.service.entranceShare(
        fragment.liveRoomViewModel.getRoomId(),
        "live"
    )
