/*
 * Immutable record of seven values read from and written to JSON; only momentText and commentInfo
 * may be null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractiveItem(
    val mid: Int,
    val type: Int,
    val thumbnail: String,
    val momentText: String?,
    val createTime: Long,
    val fromUser: UserWithRelation,
    val commentInfo: TypesMomentComment2?
)
