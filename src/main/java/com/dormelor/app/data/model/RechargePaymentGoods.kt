/*
 * One product: amount, price and sku required, original optional and nullable.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RechargePaymentGoods(
  val amount: Int,
  val original: Double? = null,
  val price: Double,
  val sku: String
)
