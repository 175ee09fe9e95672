/*
 * Holds one gift-combo notice read from JSON: six required fields, a nullable comboId, and three
 * fields that default to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftComboFinishNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val roomUser: RoomUser,
    val giftId: Int,
    val comboId: String?,
    val totalCount: Int,
    val gift: Gift? = null,
    val outcome: GiftComboFinishOutcome? = null,
    val skinId: Int? = null
)
