/*
 * Only id and title are required; body, image and action default to null when their keys are
 * absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotifyInAppPush(
  val id: String,
  val title: String,
  val body: String? = null,
  val image: String? = null,
  val action: String? = null
)
