/*
 * Five nullable fields, each defaulting to null, so any subset may be absent from the JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletJournalDetailResp(
  val amount: Long? = null,
  val anchor: User? = null,
  val cursor: Int? = null,
  val list: List<WalletJournalDetailGiftInfo>? = null,
  val total: Long? = null
)
