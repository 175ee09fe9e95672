/*
 * Moshi-mapped data for one medal level; every property is non-null and has no default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedalsViewRespLevelsData(
  val desc: String,
  val earnedAt: Long,
  val exp: Long,
  val iconUrl: String,
  val level: Int,
  val unlockedUsers: Long
)
