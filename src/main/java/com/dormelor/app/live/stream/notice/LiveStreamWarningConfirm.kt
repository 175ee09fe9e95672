/*
 * JSON body with a single id; Moshi generates its adapter at build time.
 */
package com.dormelor.app.live.stream.notice

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStreamWarningConfirm(
    val id: String
)
