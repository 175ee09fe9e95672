/*
 * Moshi request body for a wallet exchange: amount, from and to, all Long.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletExchangeReq(
    val amount: Long,
    val from: Long,
    val to: Long
)
