/*
 * Holds an optional product list that defaults to null when absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayStoreConfigResp(
    val products: List<PlayStoreConfigProductItem>? = null,
)
