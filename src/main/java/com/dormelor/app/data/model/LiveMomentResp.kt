/*
 * Carries optional hidden and notice flags plus an optional list of sessions.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveMomentResp(
    val hidden: Boolean? = null,
    val notice: Boolean? = null,
    val sessions: List<LiveMomentSession>? = null,
)
