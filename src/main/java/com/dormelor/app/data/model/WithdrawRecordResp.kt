/*
 * Withdrawal page response holding summaries, a cursor and records, all nullable and defaulting to
 * null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawRecordResp(
    val aggs: List<WalletJournalSummary>? = null,
    val cursor: String? = null,
    val list: List<WithdrawRecord>? = null
)
