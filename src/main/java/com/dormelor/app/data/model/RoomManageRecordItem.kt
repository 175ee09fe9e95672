/*
 * Holds operator and target Users, a Long time and an Int opType.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomManageRecordItem(
    val operator: User,
    val time: Long,
    val target: User,
    val opType: Int
)
