/*
 * Moshi-mapped medals response: achievement and event item lists, a count, and a user that
 * defaults to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedalsRespData(
  val achievements: List<MedalsListItemData>,
  val events: List<MedalsListItemData>,
  val count: Int,
  val user: User? = null
)
