/*
 * Holds profile counters and a self flag; every property is nullable and defaults to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveProfileResp(
    val fclubMemberCount: Long? = null,
    val guardCount: Long? = null,
    val income: Long? = null,
    val self: Boolean? = null,
    val sessionCount: Int? = null,
)
