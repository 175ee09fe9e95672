/*
 * History request body in which every field has a default, so any JSON key may be omitted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryReq(
    val artId: String? = null,
    val artIds: List<String>? = null,
    val artType: String = "live",
    val clear: Boolean = false
)
