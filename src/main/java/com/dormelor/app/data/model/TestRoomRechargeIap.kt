/*
 * IAP recharge part: an optional list of IapRecharge products, null by default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestRoomRechargeIap(
    val products: List<IapRecharge>? = null,
)
