/*
 * Custom recharge limits max and min, plus recommended amounts, all required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RechargeConfigRespCustomized(
  val max: Int,
  val min: Int,
  val recommend: List<Int>,
)
