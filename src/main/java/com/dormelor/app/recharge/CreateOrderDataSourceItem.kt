/*
 * Holds the five non-null values of one created recharge order: payment method, goods, source,
 * identifier and the order response, serialized through Moshi.
 */
package com.dormelor.app.recharge

import com.dormelor.app.data.model.PaymentCreateOrderResp
import com.dormelor.app.data.model.RechargePaymentGoods
import com.dormelor.app.data.model.RechargePaymentMethod
import com.squareup.moshi.JsonClass
import app.recharge.RechargeSource

@JsonClass(generateAdapter = true)
data class CreateOrderDataSourceItem(
    val method: RechargePaymentMethod,
    val goods: RechargePaymentGoods,
    val from: RechargeSource,
    val identifier: String,
    val payermaxOrderRespData: PaymentCreateOrderResp,
)
