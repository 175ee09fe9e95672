/*
 * Model read and written by a generated Moshi adapter; all seven properties are required, since
 * none has a default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotifyRankTopUpdate(
  val roomId: String,
  val id: String,
  val user: User,
  val rankType: Int,
  val rank: Int,
  val living: Boolean,
  val effectId: Int
) {
  companion object
}
