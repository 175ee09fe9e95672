/*
 * Pairs a game id with its icon; both are required non-null strings.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentGame(
  val id: String,
  val icon: String,
)
