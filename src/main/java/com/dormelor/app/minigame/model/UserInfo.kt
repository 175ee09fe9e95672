/*
 * Moshi JSON model of a user's nickname and avatar URL, both nullable.
 */
package com.dormelor.app.minigame.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    val nickName: String?,
    val avatarUrl: String?
)
