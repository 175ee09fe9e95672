/*
 * Sends a guild-creation request through ApiClient's service and returns the raw Retrofit response
 * wrapping an Empty result.
 */
package com.dormelor.app.guild

import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.GuildCreateRequest
import com.dormelor.app.data.model.Resp
import retrofit2.Response
import com.dormelor.app.data.api.ApiClient

internal suspend fun GuildCreateCall(request: GuildCreateRequest): Response<Resp<Empty>> {
  return ApiClient.service.guildCreate(request)
}
