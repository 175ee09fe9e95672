package com.dormelor.app.trendtab

import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.MomentBaseReq
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import nm.e0_2

/**
 * Reads currentItem when invoked, not when built; with no current item the request carries mid 0.
 */
class UnlikeMomentCall(private val content: FragmentTrendContent) : suspend () -> e0_2<Resp<Empty>> {
    override suspend fun invoke(): e0_2<Resp<Empty>> = ApiClient.service
        .momentUnlike(MomentBaseReq(content.currentItem?.mid ?: 0))
}
