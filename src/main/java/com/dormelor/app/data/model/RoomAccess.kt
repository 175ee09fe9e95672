/*
 * Holds the perm and restriction integers; the helpers test restriction's mask bits 1 and 2 (3
 * sets both).
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomAccess(
    val perm: Int,
    val restriction: Int
) {
    fun hasRestrictionFlag1(): Boolean = (restriction and 1) != 0
    fun hasRestrictionFlag2(): Boolean = (restriction and 2) != 0
}
