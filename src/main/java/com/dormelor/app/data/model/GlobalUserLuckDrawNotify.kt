/*
 * Bundles an id, a user, a gift id and count, a prize list and a level. Only gift and forTest are
 * nullable, and both default to null when omitted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalUserLuckDrawNotify(
    val id: String,
    val user: User,
    val giftId: Int,
    val giftCount: Int,
    val prizes: List<LuckDrawPrize>,
    val gift: Gift? = null,
    val level: Int,
    val forTest: Boolean? = null
)
