package com.dormelor.app.live.stream

import com.dormelor.app.data.model.SessionIdReq
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient

/**
 * The session id is read when run executes, not when this object is created.
 */
class PkExitCoroutine(private val fragment: LiveStreamingUiFragment) {
    // Ends the current PK session; an empty id is sent when there is none.
    suspend fun run() {
        safeApiCall {
            val query = ApiClient.service
            val value = fragment.liveRoomViewModel.roomStatus.value?.pkStatus
            query.pkTerminate(SessionIdReq(value?.sessionId ?: ""))
        }
    }
}
