/*
 * Holds a single required VIP flag, read through its Moshi adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCardUserVipInfo(
    val isVip: Boolean
)
