/*
 * A Moshi model for fan club data: an Int level and a Long member count.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCardFanClubInfo(
    val level: Int,
    val members: Long
)
