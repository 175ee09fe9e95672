package com.dormelor.app.live.room

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.Resp
import nm.e0_2

/**
 * Requests the game room that belongs to the activity's current feed item.
 */
class SpecialRoomFetcher(
    private val activity: LiveActivity,
) {
    /**
     * If getFeedOf() returns null, both the room id and forTest are sent as null.
     */
    suspend operator fun invoke(): e0_2<Resp<FeedItem>> =
        ApiClient.service.liveSpecialRoom("game", activity.getFeedOf()?.roomId, activity.getFeedOf()?.forTest)
}
