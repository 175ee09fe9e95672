/*
 * Holds one money value, which defaults to 0.0 when the JSON omits it.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawMoneyResp(
    val money: Double = 0.0
)
