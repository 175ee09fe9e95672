/*
 * Posts a like request through safeApiCall, passing the pair's second value before its first.
 */
package com.dormelor.app.live.room

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.LiveLikeReq
import app.common.safeApiCall

suspend fun collectLikes(likes: Pair<String, Int>) {
    safeApiCall {
        ApiClient.service.liveLike(LiveLikeReq(likes.second, likes.first))
    }
}
