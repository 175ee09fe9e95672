package app.live.vm

import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.core.UsersManager

/**
 * Local follow state changes only after a successful response; a failed call leaves it as it was.
 */
internal suspend fun LiveCommonViewModel.followUserAction(userId: String) {
    val resp = safeApiCall { ApiClient.service.follow(userId) }
    if (ResponseUtils.isSuccess(resp)) {
        UsersManager.updateFollowState(userId, true)
    }
}
