package com.dormelor.app.live.stream

import network.ApiClient

internal class PkMatchingStartRequest {
    /**
     * Takes no arguments and returns whatever pkMatchingStart on ApiClient yields.
     */
    suspend operator fun invoke() = ApiClient.invoke().pkMatchingStart()
}
