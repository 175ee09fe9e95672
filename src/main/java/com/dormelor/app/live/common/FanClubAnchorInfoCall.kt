/*
 * Suspends on the fan club anchor info request and returns the service result unwrapped.
 */
package com.dormelor.app.live.common

import com.dormelor.app.data.api.ApiClient

internal class FanClubAnchorInfoCall {
    suspend operator fun invoke() = ApiClient.service.fansClubAnchorInfo()
}
