package com.dormelor.app.guild

import com.dormelor.app.data.model.GuildDataDayListResp
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

/**
 * The startDate argument goes after the activity's own start date. The two are not
 * interchangeable.
 */
suspend fun fetchDayListRequest(
    activity: GuildDetailDataByHostActivity,
    startDate: Int
): Response<Resp<GuildDataDayListResp>> {
    return ApiClient.service.guildDataDayList(
        activity.getHostId(),
        activity.getGuildId(),
        activity.getStartDate(),
        startDate,
        activity.getToken()
    )
}
