package com.dormelor.app.live.room

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.Resp
import retrofit2.Response

/**
 * Requests the game room that belongs to the activity's current feed item.
 */
class SpecialRoomFetcher(
    private val activity: LiveActivity,
) {
    /**
     * If getFeedOf() returns null, both the room id and forTest are sent as null.
     */
    suspend operator fun invoke(): Response<Resp<FeedItem>> =
        ApiClient.service.liveSpecialRoom("game", activity.getFeedOf()?.roomId, activity.getFeedOf()?.forTest)
}
