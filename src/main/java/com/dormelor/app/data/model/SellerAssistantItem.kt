/*
 * Holds a user with a required balance and two optional limits that are null when not given.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SellerAssistantItem(
    val user: User,
    val balance: Long,
    val tradeLimit: Long? = null,
    val totalLimit: Long? = null
)
