/*
 * Holds days, invite code, status, trial period and user; days and status default to 0.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdmCenterInfoResp(
    val days: Int = 0,
    val inviteCode: String,
    val status: Int = 0,
    val trialPeriod: Long,
    val user: User
)
