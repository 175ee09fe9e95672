package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveRtcTokenData(
    val expireTime: Long,
    val token: String,
    val userId: String,
) {
    /** True when the time left until [expireTime] is shorter than [duration]. */
    fun isExpiringWithin(duration: kotlin.time.Duration): Boolean {
        // Treats expireTime as epoch milliseconds; once it has passed, the gap is negative and the
        // result is true.
        val expireTimeMs = expireTime - System.currentTimeMillis()
        return expireTimeMs < duration.inWholeMilliseconds
    }
}
