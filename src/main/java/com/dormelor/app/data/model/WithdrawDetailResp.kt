/*
 * Holds one withdrawal's detail with a nested currency and payee. Every property has a default,
 * which is used when its JSON field is absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawDetailResp(
    val amount: Long = 0,
    val createdAt: Long = 0,
    val currency: WithdrawCurrency? = null,
    val money: Double = 0.0,
    val payee: WithdrawPayee? = null,
    val reason: String = "",
    val status: Int = 0,
    val tradeNo: String = "",
    val updatedAt: Long = 0
)
