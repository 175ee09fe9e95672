/*
 * Holds three required integer lists, serialized by the generated NinePatchJsonAdapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NinePatch(
  val xDiv: List<Int>,
  val yDiv: List<Int>,
  val padding: List<Int>
)
