/*
 * Suspends on the API service's test-room balance call and returns its result unchanged.
 */
package com.dormelor.app.live.room.giftpanel

import com.dormelor.app.data.api.ApiClient

suspend fun fetchTestRoomBalance() = ApiClient.service.testRoomBalance()
