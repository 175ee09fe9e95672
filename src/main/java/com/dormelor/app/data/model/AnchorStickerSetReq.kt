/*
 * Holds one nullable content string; Moshi generates its JSON adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorStickerSetReq(
    val content: String?
)
