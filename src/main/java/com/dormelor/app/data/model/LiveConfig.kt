/*
 * Holds four required boolean switches for animations and tracking.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveConfig(
  val giftAnimation: Boolean,
  val joinAnimation: Boolean,
  val track: Boolean,
  val multiplierAnimation: Boolean,
)
