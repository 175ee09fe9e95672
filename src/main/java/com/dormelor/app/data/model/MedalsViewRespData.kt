/*
 * Moshi-mapped medal detail; levels defaults to an empty list when the JSON lacks it, and viewed
 * is mutable.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedalsViewRespData(
  val exp: Long,
  val iconUrl: String,
  val id: String,
  val level: Int,
  val levels: List<MedalsViewRespLevelsData> = emptyList(),
  val name: String,
  val type: Int,
  var viewed: Boolean
)
