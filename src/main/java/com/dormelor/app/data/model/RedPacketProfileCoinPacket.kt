/*
 * Holds one coin packet option read by Moshi; every field is required and non-null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedPacketProfileCoinPacket(
    val coins: Int,
    val counts: List<Int>,
    val supportCondition: Boolean,
    val supportGlobalNotify: Boolean,
    val value: Int
)
