/*
 * Holds a recharge id and its sku, both required non-null strings.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IapRecharge(
    val id: String,
    val sku: String,
)
