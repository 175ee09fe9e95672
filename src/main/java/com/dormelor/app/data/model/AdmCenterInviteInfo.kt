/*
 * Holds a required invite code and invite URL for JSON mapping.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdmCenterInviteInfo(
    val inviteCode: String,
    val inviteUrl: String
)
