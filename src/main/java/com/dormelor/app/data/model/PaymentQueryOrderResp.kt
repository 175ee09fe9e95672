package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Response to an order status query.
 */
@JsonClass(generateAdapter = true)
data class PaymentQueryOrderResp(
    val status: Int,
)
