/*
 * Holds an id, a pid, a coin amount and an optional gift list.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorRedPacketResult(
    val id: String,
    val pid: String,
    val coins: Long,
    val gifts: List<AnchorRedPacketGift>?
)
