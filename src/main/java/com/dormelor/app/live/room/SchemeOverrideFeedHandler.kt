/*
 * Chooses one of three lookups by which identifier is non-empty and turns an error response into a
 * toast. Otherwise it merges the returned room with the viewer data before comparing it against
 * the room currently shown.
 */
package com.dormelor.app.live.room

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.FeedItemWithMeExtendedData
import app.common.safeApiCall
import app.settings.openLiveRoom
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.showError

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
    suspend operator fun invoke() {
        val resp = safeApiCall {
            when {
                // A non-empty room id wins, then user id; otherwise extra is used as the chat user
                // id, even when empty.
                roomId.isNotEmpty() -> ApiClient.service.liveRoomExtended(roomId)
                userId.isNotEmpty() -> ApiClient.service.liveRoomExtendedByUserId(userId)
                else -> ApiClient.service.liveRoomExtendedByChatUserId(extra)
            }
        }
        if (ResponseUtils.isError(resp)) {
            resp.showError(activity.resources) { activity.showToast(it) }
            return
        }
        val dataResp: FeedItemWithMeExtendedData = ResponseUtils.data(resp)
        val image = dataResp.room.applyExtended(dataResp.me)
        // Both ids must differ, so a different room hosted by the current room's user still counts
        // as already in the room.
        if (image.roomId != activity.liveViewModel.room.value?.roomId
            && image.user.userId != activity.liveViewModel.room.value?.user?.userId
        ) {
            // The room being left is passed along with the new one.
            activity.openLiveRoom(
                image,
                activity.liveViewModel.room.value
            )
        } else {
            activity.showToastRes(StringIds.already_in_live_room)
        }
    }
}
