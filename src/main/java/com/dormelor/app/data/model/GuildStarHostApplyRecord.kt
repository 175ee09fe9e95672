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
) {
    /** Review states of [status] (codes in the order the record screen lists them, from 0). */
    enum class Status2(val code: Int) {
        Pending(0), Approved(1), NotApproved(2), Rejected(3)
    }
}
