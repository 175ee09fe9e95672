/*
 * Only external has a default, false; redirectUrl, status and tradeNo must be supplied.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentCreateOrderResp(
    val external: Boolean = false,
    val redirectUrl: String,
    val status: Int,
    val tradeNo: String
)
