/*
 * Moshi model: required gameId, optional roomId that may be null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenBgamingSessionReq (
    val gameId: String,
    val roomId: String?
)
