/*
 * Moshi JSON model of a system message notice: id, room id and text.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemMessageNotify(
    val id: String,
    val roomId: String,
    val msg: String
)
