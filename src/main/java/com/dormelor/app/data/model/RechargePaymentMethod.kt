/*
 * Payment method: country optional and nullable; currency, id, logo, name required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RechargePaymentMethod(
  val country: String? = "",
  val currency: RechargePaymentMethodCurrency,
  val id: String,
  val logo: String,
  val name: String
)
