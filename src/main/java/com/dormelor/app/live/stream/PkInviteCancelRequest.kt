package com.dormelor.app.live.stream

import com.dormelor.app.data.model.UserIdReq
import network.ApiClient

internal class PkInviteCancelRequest(private val userId: String) {
    /**
     * Sends userId wrapped in UserIdReq to pkInviteCancel and returns its result.
     */
    suspend operator fun invoke() = ApiClient.invoke().pkInviteCancel(UserIdReq(this.userId))
}
