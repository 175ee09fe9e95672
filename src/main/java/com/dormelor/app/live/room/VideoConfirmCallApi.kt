/*
 * Posts one video-link answer as an AudioLinkConfirmReq built from the notify's room id, token and
 * the accept flag, then closes the dialog it was given. On success, handleResp runs with fragment
 * as receiver and any message it passes goes to showToast; on failure, the dialog closes without
 * that step.
 */
package com.dormelor.app.live.room

import app.common.safeApiCall
import com.dormelor.app.data.model.AudioLinkConfirmNotify
import com.dormelor.app.data.model.AudioLinkConfirmReq
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isSuccess

// Sends the guest's answer to a video link request
internal class VideoConfirmCallApi(
    private val fragment: LiveUIFragment,
    private val dialog: AudioLinkConfirmDialog,
    private val notify: AudioLinkConfirmNotify,
    private val accept: Boolean
) {
    suspend fun run() {
        val resp = safeApiCall {
            ApiClient.service.linkPartyGuestVideoConfirm(
                AudioLinkConfirmReq(notify.roomId, notify.token, accept)
            )
        }
        if (resp.isSuccess()) {
            with(fragment) { resp.handleResp { fragment.showToast(it) } }
            dialog.dismiss()
        } else {
            dialog.dismiss()
        }
    }
}
