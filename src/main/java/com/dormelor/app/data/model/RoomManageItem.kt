/*
 * Holds an operator User, a user User and a Long createdAt.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomManageItem(
    val operator: User,
    val user: User,
    val createdAt: Long
)
