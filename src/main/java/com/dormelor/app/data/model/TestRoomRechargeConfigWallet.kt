/*
 * Wallet config with an optional payments list and scene, both defaulting to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestRoomRechargeConfigWallet(
    val payments: List<RechargePayment>? = null,
    val scene: String? = null,
)
