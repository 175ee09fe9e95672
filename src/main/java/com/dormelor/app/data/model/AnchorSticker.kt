/*
 * Sticker with a required url and an optional NinePatch, null when omitted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorSticker(
    val url: String,
    val ninePatch: NinePatch? = null
) {
    fun hasNinePatch(): Boolean = ninePatch != null
}
