/*
 * Asks the server to ban or unban a user's audio stream in a room, sending the action as "ban" or
 * "unban". It only logs the response and changes no local state.
 */
package app.live.vm

import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.LiveRtcStreamOperateReq

internal suspend fun LiveCommonViewModel.userAudioBanAction(userId: String, ban: Boolean, feedItem: FeedItem) {
        val resp = safeApiCall {
            val req = LiveRtcStreamOperateReq(
                feedItem.roomId, userId, if (ban) "ban" else "unban"
            )
            ApiClient.service.liveRtcStreamOperate(req)
        }
        Logger2.info("LiveCommonViewModel", "userAudioBan userId=$userId, ban=$ban, resp=$resp")
    }
