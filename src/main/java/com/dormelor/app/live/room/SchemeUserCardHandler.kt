package com.dormelor.app.live.room

import com.dormelor.app.data.model.User
import com.dormelor.app.live.common.UserCardFragment
import app.common.safeApiCall
import com.dormelor.app.data.model.ResponseUtils

/**
 * Handler body of the second scheme override in LiveActivity.
 * Shows the user card dialog for the linked user.
 */
class SchemeUserCardHandler(
    private val activity: LiveActivity,
    private val userId: String,
    private val roomId: String,
) {
    /**
     * Shows the card only on success.
     */
    suspend operator fun invoke() {
        val resp = safeApiCall { UserInfoFetcher(userId, roomId).invoke() }
        // Any failure, including one caught by safeApiCall, ends here silently with no dialog or
        // toast.
        if (ResponseUtils.isSuccess(resp)) {
            UserCardFragment.newInstance(
                ResponseUtils.data<User>(resp),
                source = UserCardFragment.Source.FromSchema
            )
                .show(activity.supportFragmentManager)
        }
    }
}
