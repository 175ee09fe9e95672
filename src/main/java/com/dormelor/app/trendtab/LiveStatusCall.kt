/*
 * Fetches the live-room status for the given user id through the shared API service and returns
 * the raw Retrofit response.
 */
package com.dormelor.app.trendtab

import com.dormelor.app.data.model.LiveRoomStatus
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

class LiveStatusCall(private val userId: String) : suspend () -> Response<Resp<LiveRoomStatus>> {
    override suspend fun invoke(): Response<Resp<LiveRoomStatus>> = ApiClient.service.liveRoomStatusByUserId(userId)
}
