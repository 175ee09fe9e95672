/*
 * Looks up the current user's live room and passes 1 as the second argument, where roomStateStart
 * relies on the service default.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

suspend fun LiveStreamStartFragment.roomStateCover(): Response<Resp<FeedItem>> {
    return ApiClient.service.liveRoomByUserId(
        ProfileManager.requireInstance().getUserId(),
        1
    )
}
