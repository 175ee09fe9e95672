package com.dormelor.app.guild

import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.GuildCreateRequest
import com.dormelor.app.data.model.Resp
import http.HttpResponse2
import com.dormelor.app.data.api.ApiClient
/**
 * Raw service call; any exception from the request reaches the caller.
 */
internal suspend fun GuildCreateCall(request: GuildCreateRequest): HttpResponse2<Resp<Empty>> {
  return ApiClient.service.guildCreate(request)
}
