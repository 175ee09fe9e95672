package com.dormelor.app.live.common

import com.dormelor.app.common.safeApiCall
import com.dormelor.app.core.UsersManager
import com.dormelor.app.data.model.UserFollowReq
import com.dormelor.app.data.model.UserFollowReq2
import network.ApiClient
import util.ResponseUtils
import auth.AuthRepository
import auth.ApiRequestType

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
                ApiClient.getService().userFollow(UserFollowReq2(fragment.userCard.userId, fragment.streamViewModel.room.value?.roomId, AuthRepository.requestFn(ApiRequestType.UserFollow).data))
            }
        } else {
            safeApiCall {
                ApiClient.getService().userUnFollow(UserFollowReq(fragment.userCard.userId, fragment.streamViewModel.room.value?.roomId))
            }
        }
        if (ResponseUtils.isSuccess(followResp)) {
            fragment.currentCard = fragment.currentCard?.copy(follower = followed)
            if (fragment.streamViewModel.room.value?.user?.userId == fragment.userCard.userId) fragment.streamViewModel.setFollowed(followed)
            fragment.updateFollowUi(followed)
            fragment.updateFollowCounts(followed)
            UsersManager.updateFollowState(fragment.userCard.userId, followed)
            // A missing room id is passed as an empty string.
            fragment.syncRoomState(fragment.userCard.userId, fragment.streamViewModel.room.value?.roomId ?: "")
        }
    }
}
