/*
 * Holds a currency's name, symbol and code, each defaulting when absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawCurrency(
    val name: String = "",
    val symbol: String = "",
    val code: String = ""
)
