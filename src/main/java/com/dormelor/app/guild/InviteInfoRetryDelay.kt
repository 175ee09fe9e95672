package com.dormelor.app.guild

import com.dormelor.app.data.model.GuildInfo
import com.dormelor.app.data.model.Resp
import kotlinx.coroutines.delay
import com.dormelor.app.data.model.ResponseUtils

// Code 17008 gives false at once; otherwise waits 300 ms and reports whether the response succeeded
internal suspend fun InviteInfoRetryDelay(resp: Resp<GuildInfo>): Boolean {
  // 17008 returns before the delay, so that outcome costs no wait.
  if (resp.code == 17008) {
    return false
  }
  delay(300)
  return ResponseUtils.isSuccess(resp)
}
