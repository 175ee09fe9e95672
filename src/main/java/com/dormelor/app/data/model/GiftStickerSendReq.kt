/*
 * Carries the three required fields of a gift-sticker send request.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftStickerSendReq(
    val giftId: Int,
    val roomId: String,
    val yidunToken: String
)
