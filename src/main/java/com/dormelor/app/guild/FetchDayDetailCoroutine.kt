package com.dormelor.app.guild

import com.dormelor.app.data.model.GuildDataDay
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

/**
 * Uses the same guild and date as fetchAnchorList, but with no cursor.
 */
suspend fun fetchDayDetail(activity: GuildDetailDataByDateActivity):Response<Resp<GuildDataDay>> = ApiClient.service.guildDataDayDetail(
    agencyUid = activity.guildId,
    date = activity.dateNum
)
