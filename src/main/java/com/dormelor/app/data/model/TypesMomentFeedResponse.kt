/*
 * Nullable item list and Int cursor, both defaulting to null, for Moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypesMomentFeedResponse(
    val list: List<TypesMomentFeedItem>? = null,
    val cursor: Int? = null
)
