package com.dormelor.app.live.room

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.FeedItemWithMeExtendedData
import app.common.safeApiCall
import navigation.openLiveRoom
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils
import ui.showToast
import ui.toastRes

/**
 * Handler body of the first scheme override in LiveActivity.
 * Loads the linked feed item and opens its live room unless that room
 * is already the one being shown.
 */
class SchemeOverrideFeedHandler(
    private val activity: LiveActivity,
    private val roomId: String,
    private val userId: String,
    private val extra: String,
) {
    /**
     * Loads the linked item, then opens its room only if it is not the room already shown.
     */
    suspend operator fun invoke() {
        val resp = safeApiCall { ApiClient.service.liveOverrideFeedExtendedData(roomId, userId, extra) }
        // On error, the response goes to dispatchResult with a toast callback, and nothing is
        // opened.
        if (ResponseUtils.isError(resp)) {
            activity.dispatchResult(resp) { activity.showToast(it) }
            return
        }
        // Read only after the error check, so the data is present here.
        val dataResp: FeedItemWithMeExtendedData = ResponseUtils.data(resp)
        val image = dataResp.room.applyExtended(dataResp.me)
        // When there is no current feed, the cast gives null and both comparisons see null.
        if (image.roomId != (activity.requireLiveViewModel().currentFeed.value as FeedItem?)?.roomId
            && image.user.userId != (activity.requireLiveViewModel().currentFeed.value as FeedItem?)?.roomId
        ) {
            // The current feed goes along with the new item.
            activity.openLiveRoom(
                image,
                activity.requireLiveViewModel().currentFeed.value as FeedItem?
            )
        } else {
            activity.toastRes(StringIds.already_in_live_room)
        }
    }
}
