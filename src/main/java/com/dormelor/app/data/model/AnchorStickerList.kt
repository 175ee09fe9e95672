/*
 * Two required sticker lists, text and img, with no defaults.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorStickerList(
    val text: List<AnchorSticker>,
    val img: List<AnchorSticker>
)
