/*
 * Moshi JSON model of a currency, with its code, display name and symbol.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RechargePaymentMethodCurrency(
    val code: String,
    val name: String,
    val symbol: String
)
