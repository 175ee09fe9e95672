/*
 * Badge asset with an id, image url and integer h and w, deserialized by Moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeAsset(
    val id: Int,
    val url: String,
    val h: Int,
    val w: Int
)
