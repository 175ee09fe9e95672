/*
 * Toggles a live stream between live and manually paused by calling the resume or pause endpoint,
 * chosen from the current page source. On success the page source flips and the menu closes. On
 * failure the error is shown as a toast, and both the state and the menu are left unchanged.
 */
package com.dormelor.app.live.stream

import app.live.pkmatch.AnchorViewModel
import com.dormelor.app.live.stream.LiveStreamingUiFragment.MenuDialog
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils

suspend fun pauseToggleCoroutine(
    fragment: LiveStreamingUiFragment,
    menu: MenuDialog
) {
    // Anything other than live is treated as a manual pause, so the stream gets resumed
    val isManualPause =
        fragment.streamViewModel.pageSource.value != AnchorViewModel.PageSourceType.Live
    val resp = if (isManualPause) {
        safeApiCall {
            ApiClient.service.liveManualResume()
        }
    } else {
        safeApiCall {
            ApiClient.service.liveManualPause()
        }
    }
    if (ResponseUtils.isError(resp)) {
        ResponseUtils.onFailure(resp, fragment.context?.resources) {
            fragment.showToast(it)
        }
    } else {
        val status = if (isManualPause) {
            AnchorViewModel.PageSourceType.Live
        } else {
            AnchorViewModel.PageSourceType.PAUSE_MANUAL
        }
        // Example: page source PAUSE_MANUAL calls resume and sets Live, while Live calls pause and
        // sets PAUSE_MANUAL.
        fragment.streamViewModel.setPageSource(status)
        menu.dismiss()
    }
}
