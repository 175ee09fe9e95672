/*
 * Holds a required template id and nested string maps, plus an optional integer effect id.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import app.zaldavan.TemplateDataSource

@JsonClass(generateAdapter = true)
data class JoinRoomNotifyVehicle(
  override val templateId: String,
  override val data: Map<String, Map<String, String>>,
  val effectId: Int?,
) : TemplateDataSource
