/*
 * Top-level profile reply; each list may be absent and then defaults to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedPacketProfileResp(
    val coinPackets: List<RedPacketProfileCoinPacket>? = null,
    val countdowns: List<Int>? = null,
    val giftPackets: List<RedPacketProfileGiftPacket>? = null
)
