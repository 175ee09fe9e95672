/*
 * Feed entry with optional banners, an optional room and an optional banner icon.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedV2Item(
    val banner: List<BannerItem>?,
    val room: FeedItem?,
    val bannerIcon: String? = null
)
