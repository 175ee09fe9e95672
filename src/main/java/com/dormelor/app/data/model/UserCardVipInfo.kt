/*
 * Carries one required integer member count for Moshi serialization.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCardVipInfo(
    val members: Int
)
