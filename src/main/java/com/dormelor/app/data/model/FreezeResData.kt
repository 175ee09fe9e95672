/*
 * A nullable cursor and FreezeRecord list plus an unavailable Long; every field has a default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreezeResData(
    val cursor: String? = null,
    val list: List<FreezeRecord>? = null,
    val unavailable: Long = 0L
)
