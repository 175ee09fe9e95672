/*
 * Withdrawal request body holding one Long amount, with a Moshi-generated adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawMoneyReq(val amount: Long)
