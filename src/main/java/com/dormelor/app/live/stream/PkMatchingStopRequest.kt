package com.dormelor.app.live.stream

import network.ApiClient

internal class PkMatchingStopRequest {
    /**
     * Holds no state; each invoke issues a new pkMatchingStop call.
     */
    suspend operator fun invoke() = ApiClient.invoke().pkMatchingStop()
}
