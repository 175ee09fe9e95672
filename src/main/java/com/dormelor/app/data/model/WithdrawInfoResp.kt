package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * 提现信息：币种、限额、收款信息、比率
 */
@JsonClass(generateAdapter = true)
data class WithdrawInfoResp(
    val currency: WithdrawCurrency? = null,
    val limit: WithdrawLimit? = null,
    val payee: WithdrawPayee? = null,
    val ratio: Double = 0.0
)
