package com.dormelor.app.live.room

import com.dormelor.app.adm.FragmentIdentityCert.IdentityCertType
import com.dormelor.app.adm.FragmentIdentityCertCard
import com.dormelor.app.data.model.User
import app.common.safeApiCall
import com.dormelor.app.data.model.ResponseUtils

/**
 * Handler body of the fourth scheme override in LiveActivity.
 * Shows the identity-cert card dialog for the linked user.
 */
class IdentityCertCardHandler(
    private val identityType: IdentityCertType,
    private val activity: LiveActivity,
    private val userId: String,
    private val roomId: String,
) {
    /**
     * The identity type given here is passed unchanged to the card.
     */
    suspend operator fun invoke() {
        val resp = safeApiCall { IdentityUserInfoFetcher(userId, roomId).invoke() }
        // Any failure ends here silently, with no card and no toast.
        if (ResponseUtils.isSuccess(resp)) {
            FragmentIdentityCertCard.newInstance(ResponseUtils.data<User>(resp), identityType)
                .show(activity.supportFragmentManager)
        }
    }
}
