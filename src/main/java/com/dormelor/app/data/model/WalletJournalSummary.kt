package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/** 资金日志汇总行（`aggs[]`）。 */
@JsonClass(generateAdapter = true)
data class WalletJournalSummary(
    val expends: Long,
    val incomes: Long,
    val time: Int,
    var _dateNum: Int? = null,
)
