/*
 * Sends a PK invite to the given user id, passing the source value in the request.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.PkInviteReq
import com.dormelor.app.data.api.ApiClient

internal class PkInviteRequest(private val userId: String, private val source: Int) {
    suspend operator fun invoke() = ApiClient.service.pkInvite(PkInviteReq(this.userId, this.source))
}
