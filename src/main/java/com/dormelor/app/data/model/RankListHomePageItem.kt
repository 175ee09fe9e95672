/*
 * Holds one ranked entry: position, score, optional tags and user.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankListHomePageItem(
  val index: Int,
  val score: Long,
  val tags: List<String>?,
  val user: User,
)
