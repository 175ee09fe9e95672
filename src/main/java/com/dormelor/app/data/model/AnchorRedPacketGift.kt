/*
 * Holds one red-packet gift entry: a gift id and its count.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorRedPacketGift(
    val count: Long,
    val giftId: Int
)
