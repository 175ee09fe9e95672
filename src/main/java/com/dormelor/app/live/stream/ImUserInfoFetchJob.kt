/*
 * Wraps one API request for IM info by numeric id, returning the raw Retrofit response for callers
 * to unwrap.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.ImUserInfo
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

class ImUserInfoFetchJob(private val numId: String) {
    /** Fetch user info from API*/
    suspend fun fetch(): Response<Resp<ImUserInfo>> =
        ApiClient.service
            .getImInfoByNumId(numId)
}
