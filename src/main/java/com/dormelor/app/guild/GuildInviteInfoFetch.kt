/*
 * Runs the invite-info call through safeApiCall, returning its Resp instead of the raw Retrofit
 * response.
 */
package com.dormelor.app.guild

import com.dormelor.app.data.model.GuildInfo
import com.dormelor.app.data.model.Resp
import app.common.safeApiCall

internal suspend fun GuildInviteInfoFetch(code: CharSequence): Resp<GuildInfo> {
  return safeApiCall { GuildInviteInfoCall(code) }
}
