/*
 * Holds a list of float valueRates and a list of long flyGears.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChestConfig(
  val valueRates: List<Float>,
  val flyGears: List<Long>
)
