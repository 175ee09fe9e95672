/*
 * Holds one entry: amount, id, remark, time and type are required, while the other four fields
 * default to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletJournalRecord(
  val amount: Long,
  val id: String,
  val remark: String,
  val time: Int,

  val type: Int,

  val hasDetail: Boolean? = null,
  val withUser: User? = null,
  val extra: Map<String, String>? = null,
  var _dateNum: Int? = null

)
