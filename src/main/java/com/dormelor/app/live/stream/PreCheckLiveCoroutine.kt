/*
 * Sends the cover URL, title and alwaysRevert flag as one pre-check request; the response body
 * carries either an Empty result or a LiveStartError for the caller to inspect.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.LivePreCheckReq
import com.dormelor.app.data.model.LiveStartError
import com.dormelor.app.data.model.RespWithError
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

suspend fun LiveStreamStartFragment.preCheckLive(
    coverUrl: String,
    title: String,
    alwaysRevert: Boolean
): Response<RespWithError<Empty, LiveStartError>> {
    return ApiClient.service.livePreCheck(LivePreCheckReq(coverUrl, title, alwaysRevert))
}
