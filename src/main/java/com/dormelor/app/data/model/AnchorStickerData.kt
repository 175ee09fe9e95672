/*
 * Sticker with position floats, optional text, and version defaulting to 1.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorStickerData(
    val sticker: AnchorSticker,
    val position: List<Float>,
    val text: String? = null,
    val version: Int = 1
)
