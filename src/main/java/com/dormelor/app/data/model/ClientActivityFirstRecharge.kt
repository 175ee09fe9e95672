/*
 * Holds one required Long, expireAt, for a first-recharge activity entry.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientActivityFirstRecharge(
  val expireAt: Long
)
