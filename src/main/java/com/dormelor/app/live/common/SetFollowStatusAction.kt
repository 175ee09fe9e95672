package com.dormelor.app.live.common

import app.common.safeApiCall
import com.dormelor.app.core.UsersManager
import com.dormelor.app.data.model.UserFollowReq
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import app.auth.AuthRepository
import app.auth.ApiRequestType

internal class SetFollowStatusAction(
    private val fragment: UserCardFragment,
    private val followed: Boolean
) {
    /**
     * followed is the target state: true follows and false unfollows. Local state changes only
     * after a successful response.
     */
    suspend operator fun invoke() {
        val followResp = if (followed) {
            safeApiCall {
                // Only the follow request carries the data from AuthRepository.requestFn. Unfollow
                // sends just the user and room.
                ApiClient.service.userFollow(UserFollowReq2(fragment.userCard.userId, fragment.streamViewModel.feedItem.value?.roomId, AuthRepository.request(ApiRequestType.UserFollow).data))
            }
        } else {
            safeApiCall {
                ApiClient.service.userUnFollow(UserFollowReq(fragment.userCard.userId, fragment.streamViewModel.feedItem.value?.roomId))
            }
        }
        if (ResponseUtils.isSuccess(followResp)) {
            fragment.currentCard?.followed = followed
            fragment.streamViewModel.updateFollow(followed)
            fragment.updateFollowUi(followed)
            fragment.updateFollowCounts(followed)
            UsersManager.updateFollowState(fragment.userCard.userId, followed)
            // A missing room id is passed as an empty string.
            fragment.syncRoomState(fragment.userCard.userId, fragment.streamViewModel.feedItem.value?.roomId ?: "")
        }
    }
}
