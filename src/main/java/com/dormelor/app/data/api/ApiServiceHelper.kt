/*
 * Chooses the live-room lookup for a user: the chat-user-id endpoint when
 * GuildMemberUtil.isChatOnline returns true, otherwise the plain user-id endpoint, both passed
 * userProfile.userId.
 */
package com.dormelor.app.data.api

import com.dormelor.app.data.model.FeedItemWithMeExtendedData
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.User

import util.GuildMemberUtil
import retrofit2.Response

object ApiServiceHelper {

    suspend fun liveRoomExtendedByUser(api: ApiService, userProfile: User): Response<Resp<FeedItemWithMeExtendedData>> {
        if (GuildMemberUtil.isChatOnline(userProfile)) {
            return api.liveRoomExtendedByChatUserId(userProfile.userId)
        } else {
            return api.liveRoomExtendedByUserId(userProfile.userId)
        }
    }
}
