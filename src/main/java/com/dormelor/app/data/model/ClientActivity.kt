/*
 * Wraps an optional firstRecharge entry, which defaults to null when omitted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientActivity(
  val firstRecharge: ClientActivityFirstRecharge? = null
)
