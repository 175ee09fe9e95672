/*
 * Requests a security check of the given type and, on success, opens the returned URL in a web
 * dialog. A failed response is shown as a toast.
 */
package com.dormelor.app.live.stream

import android.content.res.Resources
import com.dormelor.app.data.model.SecurityCheckData
import com.dormelor.app.live.common.LiveRoomFansClubWebFragment
import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils

internal suspend fun LiveStreamingUiFragment.handleSecurityCheck(
    type: String?,
    resources: Resources,
) {
    // The !! requires a non-null type; a null type throws inside the call block.
    val resp = safeApiCall { ApiClient.service.securityCheck(SecurityCheckData(type!!)) }
    if (ResponseUtils.isSuccess(resp)) {
        try {
            // A null url throws here and is caught below, so a success without a URL is only
            // logged.
            val data = ResponseUtils.data(resp).url!!
            val dialog = LiveRoomFansClubWebFragment.newInstance(data, true)
            dialog.show(childFragmentManager)
        } catch (e: Exception) {
            Logger2.error("LiveStreamingUiFragment", "handle web url error", e)
        }
    } else {
        ResponseUtils.showError(resp, resources, { showToast(it) })
    }
}
