package com.dormelor.app.trendtab

import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.data.api.ApiClient
import nm.e0_2

/**
 * Sends the caller-built follow request as given.
 */
class FollowUserCall(private val req: UserFollowReq2) : suspend () -> e0_2<Resp<Empty>> {
    override suspend fun invoke(): e0_2<Resp<Empty>> = ApiClient.service.userFollow(req)
}
