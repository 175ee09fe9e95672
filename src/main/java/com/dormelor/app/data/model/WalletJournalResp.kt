package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/** 资金日志响应 `{ aggs: [...], cursor: "...", list: [...] }`。 */
@JsonClass(generateAdapter = true)
data class WalletJournalResp(
    val aggs: List<WalletJournalSummary>? = null,
    val cursor: String? = null,
    val list: List<WalletJournalRecord>? = null,
)
