package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawLimit(
    val dailyMax: Long,
    val onceMax: Long,
    val onceMin: Long,
    val unit: Long
)
