/*
 * Request body carrying a user id and a session id, both required strings.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PkBlockReq(
    val userId: String,
    val sessionId: String,
)
