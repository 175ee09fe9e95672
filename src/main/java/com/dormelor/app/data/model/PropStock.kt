/*
 * Holds a count with its expireAt time, which Moshi serializes as JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PropStock(
  public val count: Int,
  public val expireAt: Long,
)
