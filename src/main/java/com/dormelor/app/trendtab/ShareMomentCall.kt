package com.dormelor.app.trendtab

import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.ShareData
import com.dormelor.app.data.api.ApiClient
import nm.e0_2

/**
 * momentId must be non-null when invoked; it is sent as text with share type "moment".
 */
class ShareMomentCall(private val momentId: Int?) :
    suspend () -> e0_2<Resp<ShareData>> {
    override suspend fun invoke(): e0_2<Resp<ShareData>> = ApiClient.service.entranceShare(momentId!!.toString(), "moment")
}
