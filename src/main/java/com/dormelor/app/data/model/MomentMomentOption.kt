package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
   * @param canComment Boolean?
   * @param canShare Boolean?
   * @param canShowComment Boolean?
   * */
@JsonClass(generateAdapter = true)
public data class MomentMomentOption(
  val canComment: Boolean? = null,
  val canShare: Boolean? = null,
  val canShowComment: Boolean? = null,
)
