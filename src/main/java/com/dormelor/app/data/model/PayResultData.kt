/*
 * Carries three nullable strings read from JSON, each defaulting to an empty string when absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayResultData(
    val outTradeNo: String? = "",
    val tradeToken: String? = "",
    val status: String? = "",
)
