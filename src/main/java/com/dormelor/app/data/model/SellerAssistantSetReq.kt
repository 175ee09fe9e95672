/*
 * A request naming a required user id with optional trade and total limits that default to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SellerAssistantSetReq(
    val userId: String,
    val tradeLimit: Long? = null,
    val totalLimit: Long? = null
)
