/*
 * Holds a gift's id, its combo and group flags, and an optional list of groups.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PropGift(
    val combo: Boolean = false,
    val group: Boolean = false,
    val groupInfo: List<GiftGroup>? = null,
    val id: Int
)
