/*
 * Holds five required, non-null values, including a nested LevelInfo, that Moshi maps to JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMe(
    val avatar: String,
    val level: Int,
    val levelInfo: LevelInfo,
    val nickname: String,
    val userId: String
)
