package com.dormelor.app.guild

import com.dormelor.app.data.model.GuildDataAnchorListResp
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

/**
 * Guild, date and cursor are read from the activity at call time, so the cursor must be updated
 * before the next page.
 */
suspend fun fetchAnchorList(activity: GuildDetailDataByDateActivity, num:Int): Response<Resp<GuildDataAnchorListResp>> {
    return ApiClient.service.guildDataAnchorList(
        agencyUid = activity.guildId,
        date = activity.dateNum,
        cursor = activity.cursor,
        num = num,
    )
}
