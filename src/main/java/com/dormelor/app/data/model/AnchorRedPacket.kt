/*
 * A red packet sent by a User. No property has a default; condition, gifts and forTest are the
 * nullable ones.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorRedPacket(
    val id: String,
    val sender: User,
    val condition: AnchorRedPacketCondition?,
    val grabStartAt: Long,
    val countdown: Int,
    val count: Long,
    val value: Long,
    val gifts: List<AnchorRedPacketGift>?,
    val forTest: Boolean?
)
