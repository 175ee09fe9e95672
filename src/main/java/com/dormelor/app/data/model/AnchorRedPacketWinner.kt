/*
 * Pairs a User with a coin amount and an optional gift list.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnchorRedPacketWinner(
    val user: User,
    val coins: Long,
    val gifts: List<AnchorRedPacketGift>?
)
