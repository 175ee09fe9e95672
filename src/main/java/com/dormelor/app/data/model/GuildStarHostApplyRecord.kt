package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildStarHostApplyRecord(
    val user: User,
    val applyTime: Long,
    val auditedAt: Long?,
    val status: Int,
    val grade: String?,
    val reason: String?
)
