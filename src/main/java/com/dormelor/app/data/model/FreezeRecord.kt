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
)
