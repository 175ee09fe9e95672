package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * PK invitation received by the invitee (message 90014).
 */
@JsonClass(generateAdapter = true)
data class PKConfirmNotify(
    val sessionId: String
)
