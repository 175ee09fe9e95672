/*
 * Fetches the live room linked to a user by sending userId as linkUserId, and returns the raw
 * Retrofit response.
 */
package com.dormelor.app.main

import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.User
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

suspend fun liveRoomByUserFetch(user: User): Response<Resp<FeedItem>> {
    return ApiClient.service.liveRoomByChatUserId(linkUserId = user.userId)
}
