package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreezeRecord(
    val amount: Long?,
    val deductedAt: Long?,
    val id: Long?,
    val status: Int?,
    val expireAt: Long?,
    val frozenAt: Long?
)
