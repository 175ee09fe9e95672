/*
 * Holds a medal count and item list, each with a default used when JSON omits it.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicProfileMedals(
  val count: Int = 0,
  val list: List<PublicProfileMedalItem> = emptyList()
)
