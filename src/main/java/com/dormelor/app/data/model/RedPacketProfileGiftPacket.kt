/*
 * One gift packet option with id, gift items, allowed counts and value; every field is required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedPacketProfileGiftPacket(
    val counts: List<Int>,
    val gifts: List<RedPacketProfileGiftItem>,
    val id: Int,
    val supportCondition: Boolean,
    val supportGlobalNotify: Boolean,
    val value: Int
)
