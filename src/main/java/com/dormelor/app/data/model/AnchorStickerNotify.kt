/*
 * Pairs a required roomId with nullable content; neither has a default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorStickerNotify(
    val roomId: String,
    val content: String?
)
