/*
 * Holds a seller's balance, assistant and passwordless flags and a list of input amounts,
 * defaulting to 0, false and an empty list; only inputAmounts can be reassigned.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SellerInfoRespData(
    val balance: Long = 0L,
    val assistant: Boolean = false,
    var inputAmounts: List<Long> = emptyList(),
    val passwordless: Boolean = false
)
