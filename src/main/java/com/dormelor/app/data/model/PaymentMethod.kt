package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Payment method with its price.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethod(
    val currency: String,
    val id: String,
    val logo: String,
    val name: String,
    val price: Double
)
