package com.dormelor.app.live.stream

import com.dormelor.app.data.api.ApiClient

/**
 * Calls the API service to stop PK matching and returns its result.
 */
internal class PkMatchingStopRequest {
    suspend operator fun invoke() = ApiClient.service.pkMatchingStop()
}
