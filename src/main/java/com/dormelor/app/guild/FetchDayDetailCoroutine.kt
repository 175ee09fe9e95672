package com.dormelor.app.guild

import com.dormelor.app.data.model.GuildDataDay
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import nm.e0_2

/**
 * Uses the same guild and date as fetchAnchorList, but with no cursor.
 */
suspend fun fetchDayDetail(activity: GuildDetailDataByDateActivity):e0_2<Resp<GuildDataDay>> = ApiClient.service.guildDataDayDetail(
    agencyUid = activity.guildId,
    date = activity.dateNum
)
