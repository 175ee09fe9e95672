package com.dormelor.app.live.stream

import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.LivePreCheckReq
import com.dormelor.app.data.model.LiveStartError
import com.dormelor.app.data.model.RespWithError
import com.dormelor.app.data.api.ApiClient
import nm.e0_2

suspend fun LiveStreamStartFragment.preCheckLive(
    coverUrl: String,
    title: String,
    alwaysRevert: Boolean
): e0_2<RespWithError<Empty, LiveStartError>> {
    // Sends cover, title and alwaysRevert; failures come back typed as LiveStartError.
    return ApiClient.service.livePreCheck(LivePreCheckReq(coverUrl, title, alwaysRevert))
}
