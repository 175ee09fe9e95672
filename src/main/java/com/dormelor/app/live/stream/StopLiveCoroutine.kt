/*
 * Sends a stop request built with the constant 1 and returns the raw response, whose body is
 * Empty.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.LiveStopReq
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

suspend fun LiveStreamStartFragment.stopLive(): Response<Resp<Empty>> {
    return ApiClient.service.liveStop(LiveStopReq(1))
}
