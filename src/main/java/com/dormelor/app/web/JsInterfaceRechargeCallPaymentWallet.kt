/*
 * Wallet payment fields, all defaulting to empty strings; only country also accepts null.
 */
package com.dormelor.app.web

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsInterfaceRechargeCallPaymentWallet(
    val country: String? = "",
    val currency: String = "",
    val method: String = "",
    val scene: String = "",
    val sku: String = "",
)
