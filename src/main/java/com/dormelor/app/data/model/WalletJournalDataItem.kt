/*
 * Pairs an optional journal summary and record, each null when omitted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletJournalDataItem(
    val summary: WalletJournalSummary? = null,
    val record: WalletJournalRecord? = null
)
