/*
 * Pairs two required strings, id and userId, for generated JSON conversion.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveWarningWarnReq(
    val id: String,
    val userId: String
)
