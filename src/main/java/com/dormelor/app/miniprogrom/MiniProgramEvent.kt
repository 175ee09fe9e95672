/*
 * JSON event with a required type and an optional payload.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniProgramEvent(
    val type: String,
    val payload: String?
)
