package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferrerTouchGooglePlay(
    @Json(name = "data") val data_: String
)
