/*
 * Runs a server security check on a URL and, if it passes, opens the returned URL in a web
 * fragment; a failure shows the error as a toast.
 */
package com.dormelor.app.live.room

import android.content.res.Resources
import com.dormelor.app.data.model.SecurityCheckData
import com.dormelor.app.live.common.LiveRoomFansClubWebFragment
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.showError
import app.common.Logger2
import app.common.safeApiCall

suspend fun handleWebUrl(
    fragment: LiveUIFragment,
    resources: Resources,
    url: String?
) {
    // url must not be null; the !! throws inside the API call otherwise.
    val resp = safeApiCall { ApiClient.service.securityCheck(SecurityCheckData(url!!)) }
    if (resp.isSuccess()) {
        try {
            // The URL the server returns is the one opened, not the one passed in; a null becomes
            // empty.
            val safeUrl = resp.data().url.orEmpty()
            val webFragment = LiveRoomFansClubWebFragment.newInstance(safeUrl, true)
            webFragment.show(fragment.childFragmentManager)
        } catch (e: Exception) {
            Logger2.error("LiveUIFragment", "handle web url error", e)
        }
    } else {
        // showError turns the failed response into text through resources, which is then shown as
        // a toast.
        resp.showError(resources) { fragment.showToast(it) }
    }
}
