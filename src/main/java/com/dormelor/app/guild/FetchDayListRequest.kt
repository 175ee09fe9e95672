package com.dormelor.app.guild

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.GuildDataDayListResp
import com.dormelor.app.data.model.Resp
import retrofit2.Response

/**
 * One page of a host's days in the activity's date range; agg 1 adds the month summaries.
 */
suspend fun fetchDayListRequest(
    activity: GuildDetailDataByHostActivity,
    agg: Int
): Response<Resp<GuildDataDayListResp>> {
    return ApiClient.service.guildDataDayList(
        activity.getStartDate(),
        activity.getEndDate(),
        activity.getCursor(),
        agg,
        activity.getHostId()
    )
}
