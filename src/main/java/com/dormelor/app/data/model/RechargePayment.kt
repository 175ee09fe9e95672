/*
 * Pairs one payment method with its list of products.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RechargePayment(
    val method: RechargePaymentMethod,
    val products: List<RechargePaymentGoods>
)
