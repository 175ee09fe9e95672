/*
 * Defines two Moshi-parsed models, a banner entry and an authUrl holder; non-null fields without
 * defaults must be present in the JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

// Banner
@JsonClass(generateAdapter = true)
data class BannerItem(
    val imageUrl: String,
    val linkUrl: String,
    val title: String,
    val posterUrl: String? = null,
    val desc: String? = null
)

/**
 * authUrl is required, so a missing or null value makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class BindData(
    val authUrl: String
)
