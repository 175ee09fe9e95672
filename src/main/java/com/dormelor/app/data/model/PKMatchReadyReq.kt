/*
 * Carries a ready flag and a sessionId, both required, with a generated Moshi adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PKMatchReadyReq(
    val ready: Boolean,
    val sessionId: String,
)
