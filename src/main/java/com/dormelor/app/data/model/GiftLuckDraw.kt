/*
 * Holds a gift id and count, plus an optional prize list.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftLuckDraw(
    val giftCount: Int,
    val giftId: Int,
    val prizes: List<LuckDrawPrize>? = null
)
