/*
 * Holds the product id and scene for an in-app payment, both defaulting to empty strings.
 */
package com.dormelor.app.web

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsInterfaceRechargeCallPaymentIap(
    val productId: String = "",
    val scene: String = "",
)
