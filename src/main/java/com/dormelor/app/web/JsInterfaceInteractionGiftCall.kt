package com.dormelor.app.web

import com.squareup.moshi.JsonClass

/**
 * JavaScript Interface call - Interaction - Gift.
 *
 * @see JsInterfaceInteractionGiftCallJsonAdapter
 */
@JsonClass(generateAdapter = true)
data class JsInterfaceInteractionGiftCall(
    val key: String,
    val giftId: Int? = null
)
