package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
   * @param pictures List<String>?
   * */
@JsonClass(generateAdapter = true)
public data class MomentMomentPicture(
  val pictures: List<String>? = null,
)
