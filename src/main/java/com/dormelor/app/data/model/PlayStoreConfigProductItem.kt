/*
 * Holds one product's id and sku, both required non-null strings.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayStoreConfigProductItem(
    val id: String,
    val sku: String,
)
