package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

// ── Login / Auth ──────────────────────────────────────────────────────────────

@JsonClass(generateAdapter = true)
data class LoginData(
    val expire: Int,
    val token: String,
    val userId: String,
    val signup: Boolean?
)
