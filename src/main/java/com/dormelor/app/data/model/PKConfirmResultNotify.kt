/*
 * Moshi JSON model of a PK confirmation result, with its session id, user and integer result.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PKConfirmResultNotify(
    val id: String,
    val sessionId: String,
    val user: User,
    val result: Int
)
