package com.dormelor.app.web

import com.squareup.moshi.JsonClass

/**
 * JavaScript Interface call - Payment for Recharge.
 */
@JsonClass(generateAdapter = true)
data class JsInterfaceRechargeCallPayment(
    val type: Int,
    val iap: JsInterfaceRechargeCallPaymentIap? = null,
    val wallet: JsInterfaceRechargeCallPaymentWallet? = null
)
