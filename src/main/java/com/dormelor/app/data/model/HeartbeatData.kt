/*
 * Wraps one optional LiveStreamWarning, and a null warning is allowed.
 */
package com.dormelor.app.data.model

import com.dormelor.app.live.stream.notice.LiveStreamWarning
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartbeatData(
    val warning: LiveStreamWarning?
)
