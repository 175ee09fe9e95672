/*
 * A request carrying a required show id plus an optional password and optional trade and total
 * limits, each null by default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SellerAssistantReq(
    val showId: String,
    val password: String? = null,
    val tradeLimit: Long? = null,
    val totalLimit: Long? = null
)
