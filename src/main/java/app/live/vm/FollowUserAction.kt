/*
 * Sends a follow or unfollow request for a user in a room, and updates UsersManager's follow state
 * only when ResponseUtils judges the response a success.
 */
package app.live.vm

import app.auth.ApiRequestType
import app.auth.AuthRepository
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.UserFollowReq
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.core.UsersManager

internal suspend fun LiveCommonViewModel.followUserAction(userId: String, followed: Boolean, room: FeedItem) {
    val resp = safeApiCall {
        // A follow request also carries data from AuthRepository for the UserFollow request type.
        // An unfollow request sends only the user id and room id.
        if (followed) ApiClient.service.userFollow(UserFollowReq2(userId, room.roomId, AuthRepository.request(ApiRequestType.UserFollow).data))
        else ApiClient.service.userUnFollow(UserFollowReq(userId, room.roomId))
    }
    if (ResponseUtils.isSuccess(resp)) {
        UsersManager.updateFollowState(userId, followed)
    }
}
