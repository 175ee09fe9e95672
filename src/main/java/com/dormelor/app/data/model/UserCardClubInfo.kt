/*
 * A single-field Moshi model that holds a club's member count as an Int.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCardClubInfo(
    val members: Int
)
