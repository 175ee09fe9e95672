/*
 * Two wallet balances, diamond and fruit, each defaulting to 0 when omitted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletInfo(
    val diamond: Long = 0L,
    val fruit: Long = 0L
)
