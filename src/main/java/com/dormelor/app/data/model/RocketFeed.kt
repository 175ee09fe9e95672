/*
 * Pairs a required feed item with an optional sender user.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RocketFeed(
    val room: FeedItem,
    val senderUser: User? // sender信息
)
