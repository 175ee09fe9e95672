package com.dormelor.app.web

import com.squareup.moshi.JsonClass

/**
 * JavaScript Interface call - Packet for Recharge.
 *
 * @see JsInterfaceRechargeCallPacketJsonAdapter
 */
@JsonClass(generateAdapter = true)
data class JsInterfaceRechargeCallPacket(
    val coins: Int = 0,
    val original: Double = 0.0,
    val price: Double = 0.0
)
