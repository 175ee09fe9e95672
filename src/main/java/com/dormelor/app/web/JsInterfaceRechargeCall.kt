package com.dormelor.app.web

import com.squareup.moshi.JsonClass

/**
 * JavaScript Interface call - Recharge.
 *
 * @see JsInterfaceRechargeCallJsonAdapter
 */
@JsonClass(generateAdapter = true)
data class JsInterfaceRechargeCall(
    val packet: JsInterfaceRechargeCallPacket? = null,
    val payment: JsInterfaceRechargeCallPayment? = null,
    val successRedirectUrl: String?
)
