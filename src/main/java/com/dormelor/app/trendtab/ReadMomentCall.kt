/*
 * Reports the current moment as read through the shared API service and returns the raw response,
 * sending mid 0 when the item or mid is missing.
 */
package com.dormelor.app.trendtab

import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.MomentBaseReq
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

class ReadMomentCall(private val content: FragmentTrendContent) : suspend () -> Response<Resp<Empty>> {
    override suspend fun invoke(): Response<Resp<Empty>> = ApiClient.service
        .momentRead(MomentBaseReq(content.currentItem?.mid ?: 0))
}
