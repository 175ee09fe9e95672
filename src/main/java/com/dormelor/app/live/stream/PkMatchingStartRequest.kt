/*
 * Calls the API service to start PK matching and returns its result.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.api.ApiClient

internal class PkMatchingStartRequest {
    suspend operator fun invoke() = ApiClient.service.pkMatchingStart()
}
