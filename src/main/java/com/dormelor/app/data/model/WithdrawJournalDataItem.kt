/*
 * Pairs a nullable WalletJournalSummary with a nullable WithdrawRecord, both defaulting to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawJournalDataItem(
    val summary: WalletJournalSummary? = null,
    val record: WithdrawRecord? = null
)
