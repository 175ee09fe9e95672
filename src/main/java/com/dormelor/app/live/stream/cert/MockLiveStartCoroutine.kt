/*
 * Suspends while calling the shared service's liveMockStart and returns its result.
 */
package com.dormelor.app.live.stream.cert

import com.dormelor.app.data.api.ApiClient

suspend fun mockLiveStart() = ApiClient.service.liveMockStart()
