/*
 * Sends the cover URL in a LiveCoverCommitReq and returns the unchecked Retrofit response, whose
 * body holds a LiveCoverVerify.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.LiveCoverCommitReq
import com.dormelor.app.data.model.LiveCoverVerify
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

suspend fun LiveStreamStartFragment.commitLiveCover(coverUrl: String): Response<Resp<LiveCoverVerify>> {
    return ApiClient.service.liveCoverCommit(LiveCoverCommitReq(coverUrl))
}
