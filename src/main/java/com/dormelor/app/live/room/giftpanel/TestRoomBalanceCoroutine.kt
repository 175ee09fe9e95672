package com.dormelor.app.live.room.giftpanel

import api.ApiClient

/**
 * Must be called from a coroutine, and the service declares the result type.
 */
suspend fun fetchTestRoomBalance() = ApiClient.service.testRoomBalance()
