/*
 * Suspend function object that sends the given follow request through the shared API service and
 * returns the raw Retrofit response.
 */
package com.dormelor.app.trendtab

import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

class FollowUserCall(private val req: UserFollowReq2) : suspend () -> Response<Resp<Empty>> {
    override suspend fun invoke(): Response<Resp<Empty>> = ApiClient.service.userFollow(req)
}
