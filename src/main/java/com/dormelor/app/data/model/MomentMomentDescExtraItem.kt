package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
   * @param end Int?
   * @param hashtagId String?
   * @param hashtagName String?
   * @param start Int?
   * @param type Int?
   * @param userId String?
   * */
@JsonClass(generateAdapter = true)
public data class MomentMomentDescExtraItem(
  val end: Int? = null,
  val hashtagId: String? = null,
  val hashtagName: String? = null,
  val start: Int? = null,
  val type: Int? = null,
  val userId: String? = null,
)
