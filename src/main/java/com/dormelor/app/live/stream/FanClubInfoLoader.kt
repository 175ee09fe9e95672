/*
 * Fetches the anchor's fan club info, then either shows it in a bottom sheet or reports the
 * failure as a toast.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.ResponseUtils
import app.common.safeApiCall
import com.dormelor.app.live.common.fanclub.FanClubBottomSheetAnchor
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import kotlin.jvm.internal.Ref

class FanClubInfoLoader(
    private val fragment: LiveStreamingUiFragment,
    private val loading: Ref.BooleanRef
) {
    /**
     * The shared loading flag is cleared on both the success and the failure branch.
     */
    suspend fun load() {
        val resp = safeApiCall { ApiClient.service.fansClubAnchorInfo() }
        if (resp.isSuccess()) {
            // This local shadows the fragment property, so the next line must use this.fragment to
            // reach the child fragment manager.
            val fragment = FanClubBottomSheetAnchor.newInstance(resp.data())
            fragment.show(this.fragment.childFragmentManager)
            loading.element = false
        } else {
            ResponseUtils.onFailure(resp, fragment.context?.resources) { fragment.showToast(it) }
            loading.element = false
        }
    }
}
