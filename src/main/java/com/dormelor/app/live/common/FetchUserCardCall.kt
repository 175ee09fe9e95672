/*
 * Fetches one user's card within one room, passing both ids to the service by name.
 */
package com.dormelor.app.live.common

import com.dormelor.app.data.api.ApiClient

internal class FetchUserCardCall(
    private val roomId: String,
    private val userId: String
) {
    suspend operator fun invoke() = ApiClient.service.userCard(userId = userId, roomId = roomId)
}
