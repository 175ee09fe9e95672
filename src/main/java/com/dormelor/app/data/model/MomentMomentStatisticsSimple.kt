package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
   * @param collectCount Int?
   * @param commentCount Long?
   * @param likeCount Long?
   * @param shareCount Long?
   * */
@JsonClass(generateAdapter = true)
public data class MomentMomentStatisticsSimple(
  val collectCount: Int? = null,
  var commentCount: Long? = null,
  var likeCount: Long? = null,
  val shareCount: Long? = null,
)
