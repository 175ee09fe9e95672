package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreezeRecord(
    val amount: Long = 0,
    val deductedAt: Long = 0,
    val id: Long = 0,
    val status: Int = 0,
    val expireAt: Long = 0,
    val frozenAt: Long = 0
) {
    /** Values of status; anything else (0 when absent) shows no status. */
    object Status {
        const val Frozen = 1
        const val UnFrozen = 2
        const val Deducted = 3
    }
}
