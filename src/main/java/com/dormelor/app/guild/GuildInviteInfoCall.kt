/*
 * Fetches guild info for an invite code, turning the CharSequence into a String before the
 * ApiClient call.
 */
package com.dormelor.app.guild

import com.dormelor.app.data.model.GuildInfo
import com.dormelor.app.data.model.Resp
import retrofit2.Response
import com.dormelor.app.data.api.ApiClient

internal suspend fun GuildInviteInfoCall(code: CharSequence): Response<Resp<GuildInfo>> {
  return ApiClient.service.guildInviteInfo(code.toString())
}
