/*
 * JSON request with a required type and seq, and an optional payload.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniProgramRequest(
    val type: String,
    val seq: Int,
    val payload: String?
)
