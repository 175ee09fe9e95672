/*
 * Moshi request body for creating a payment order: country, currency, method, scene, sku and
 * yidunToken.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentCreateOrderReq(
    val country: String,
    val currency: String,
    val method: String,
    val scene: String,
    val sku: String,
    val yidunToken: String
)
