package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Both fields are required; a missing count or giftId fails parsing.
 */
@JsonClass(generateAdapter = true)
data class RedPacketProfileGiftItem(
    val count: Int,
    val giftId: Int
)
