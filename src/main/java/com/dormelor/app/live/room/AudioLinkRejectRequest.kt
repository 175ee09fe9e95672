/*
 * Posts an audio link rejection for the invite's room and returns the raw Retrofit response.
 */
package com.dormelor.app.live.room

import com.dormelor.app.data.model.AudioLinkInviteNotify
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.RoomIdReq
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

class AudioLinkRejectRequest(private val notify: AudioLinkInviteNotify) {
    /**
     * Nothing is caught here, so non-2xx codes arrive in the Response and network errors throw to
     * the caller.
     */
    suspend operator fun invoke(): Response<Resp<Empty>> =
        ApiClient.service.audioLinkUserReject(RoomIdReq(notify.roomId))
}
