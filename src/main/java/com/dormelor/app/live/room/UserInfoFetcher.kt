package com.dormelor.app.live.room

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.User
import retrofit2.Response

/**
 * Requests the user's info for the second scheme override's handler.
 */
class UserInfoFetcher(
    private val userId: String,
    private val roomId: String,
) {
    /**
     * Returns the raw response; the caller wraps this call in safeApiCall.
     */
    suspend operator fun invoke(): Response<Resp<User>> =
        ApiClient.service.userInfo(userId, roomId)
}
