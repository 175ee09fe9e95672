package com.dormelor.app.live.stream

import com.dormelor.app.data.api.ApiClient
import app.common.safeApiCall
import com.dormelor.app.data.model.ResponseUtils
import app.live.pkmatch.AnchorViewModel

private suspend fun manualResume(fragment: LiveStreamingUiFragment) {
    val resp = safeApiCall { ApiClient.service.liveManualResume() }
    // On success the page source is set to Live; a failure falls through and shows a toast.
    if (ResponseUtils.isSuccess(resp)) {
        fragment.streamViewModel
            .setPageSource(AnchorViewModel.PageSourceType.Live)
        return
    }

    ResponseUtils.onFailure(resp, fragment.context?.resources) {
        fragment.showToast(it)
    }
}
