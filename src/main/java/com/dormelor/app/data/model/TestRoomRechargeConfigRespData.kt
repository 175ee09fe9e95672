/*
 * Recharge config response data: a required int type, with iap and wallet defaulting to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestRoomRechargeConfigRespData(
    val iap: TestRoomRechargeIap? = null,
    val type: Int,
    val wallet: TestRoomRechargeConfigWallet? = null,
)
