/*
 * Partial settings update; either field may be null or left out.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SellerUpdateConfReq(
    val inputAmounts: List<Long>? = null,
    val passwordless: Boolean? = null,
)
