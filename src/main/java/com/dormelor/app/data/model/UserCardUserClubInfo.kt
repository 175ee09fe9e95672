/*
 * Moshi JSON model of a user's club info: membership flag, level and title.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCardUserClubInfo(
    val isMember: Boolean,
    val level: Int,
    val title: String
)
