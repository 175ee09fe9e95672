/*
 * Sends a PK invite cancellation for the given user id through the shared API service.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.UserIdReq
import com.dormelor.app.data.api.ApiClient

internal class PkInviteCancelRequest(private val userId: String) {
    suspend operator fun invoke() = ApiClient.service.pkInviteCancel(UserIdReq(this.userId))
}
