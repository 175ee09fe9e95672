/*
 * Pairs a recharge channel type with an optional payment method, converted to JSON by its Moshi
 * adapter.
 */
package com.dormelor.app.recharge

import com.dormelor.app.data.model.RechargePaymentMethod
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RechargeChannelItemData(
    val channelType: RechargeChannelType,
    val paymentMethod: RechargePaymentMethod?,
)
