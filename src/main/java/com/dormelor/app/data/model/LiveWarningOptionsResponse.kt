package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

// ── Live Warning ──────────────────────────────────────────────────────────────

@JsonClass(generateAdapter = true)
data class LiveWarningOptionsResponse(
    val banOptions: List<LiveBanOption>,
    val warnOptions: List<LiveWarnOption>
)
