/*
 * Holds one hot-feed response: banner and latest are required, and rec and rocket are optional
 * lists that default to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedHotData(
    val banner: List<BannerItem>,
    val rec: List<FeedItem>? = null,
    val rocket: List<RocketFeed>? = null,
    val latest: List<FeedItem>
)
