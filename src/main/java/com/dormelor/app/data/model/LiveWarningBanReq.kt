/*
 * Pairs a userId with an integer count of seconds.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveWarningBanReq(
    val seconds: Int,
    val userId: String
)
