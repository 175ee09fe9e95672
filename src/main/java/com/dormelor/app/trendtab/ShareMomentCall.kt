/*
 * Requests share data for a moment, passing its id as a string with type "moment", and a null id
 * throws when invoked.
 */
package com.dormelor.app.trendtab

import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.ShareData
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

class ShareMomentCall(private val momentId: Int?) :
    suspend () -> Response<Resp<ShareData>> {
    override suspend fun invoke(): Response<Resp<ShareData>> = ApiClient.service.entranceShare(momentId!!.toString(), "moment")
}
