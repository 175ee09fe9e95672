/*
 * Recharge settings: customized bounds, a required default amount list, and optional payment
 * methods.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RechargeConfigResp(
  val customized: RechargeConfigRespCustomized,
  val default: List<Int>,
  val payments: List<RechargePayment>? = null,
)
