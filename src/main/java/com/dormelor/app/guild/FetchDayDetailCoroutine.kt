package com.dormelor.app.guild

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.GuildDataDay
import com.dormelor.app.data.model.Resp
import retrofit2.Response

/**
 * Uses the same day as fetchAnchorList, but with no cursor.
 */
suspend fun fetchDayDetail(activity: GuildDetailDataByDateActivity): Response<Resp<GuildDataDay>> =
    ApiClient.service.guildDataDayDetail(
        startTime = activity.startTime,
        endTime = activity.endTime
    )
