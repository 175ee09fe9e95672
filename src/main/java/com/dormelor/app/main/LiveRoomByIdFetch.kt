package com.dormelor.app.main

import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

/**
 * The item's roomId is sent as the id parameter to re-fetch that room.
 */
suspend fun liveRoomByIdFetch(data: FeedItem): Response<Resp<FeedItem>> {
    return ApiClient.service.liveRoom(id = data.roomId)
}
