/*
 * Five optional fields, all defaulting to null except count, which defaults to 0.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletJournalDetailGiftInfo(
  val amount: Long? = null,
  val count: Long = 0,
  val multi: Long? = null,
  val gift: Gift? = null,
  val time: Int? = null
)
