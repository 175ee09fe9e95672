package com.dormelor.app.live.stream

import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

// Uses the default value of the second request parameter
suspend fun LiveStreamStartFragment.roomStateStart(): Response<Resp<FeedItem>> {
    // Looks up the room by the current access token, without the 1 that roomStateCover passes.
    return ApiClient.service.liveRoomByUserId(
        ProfileManager.requireInstance().getUserId()
    )
}
