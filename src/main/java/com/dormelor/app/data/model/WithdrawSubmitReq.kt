/*
 * Withdrawal request body whose amount and yidunToken are both required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawSubmitReq(
    val amount: Long,
    val yidunToken: String
)
