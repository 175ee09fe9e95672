package com.dormelor.app.guild

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.GuildDataAnchorListResp
import com.dormelor.app.data.model.Resp
import retrofit2.Response

/**
 * The day and cursor are read from the activity at call time, so the cursor must be updated
 * before the next page. agg 1 asks for the summary rows as well.
 */
suspend fun fetchAnchorList(activity: GuildDetailDataByDateActivity, agg: Int): Response<Resp<GuildDataAnchorListResp>> {
    return ApiClient.service.guildDataAnchorList(
        startTime = activity.startTime,
        endTime = activity.endTime,
        cursor = activity.cursor,
        agg = agg,
    )
}
