package com.dormelor.app.trendtab

import com.dormelor.app.data.model.LiveRoomStatus
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import nm.e0_2

/**
 * Queries the live-room status for the user id fixed at construction.
 */
class LiveStatusCall(private val userId: String) : suspend () -> e0_2<Resp<LiveRoomStatus>> {
    override suspend fun invoke(): e0_2<Resp<LiveRoomStatus>> = ApiClient.service.liveRoomStatusByUserId(userId)
}
