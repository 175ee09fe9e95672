package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

// ── Location ──────────────────────────────────────────────────────────────────

@JsonClass(generateAdapter = true)
data class LocationListResp(
    val list: List<LocationRegion>? = null
)
