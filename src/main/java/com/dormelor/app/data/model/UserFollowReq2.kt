/*
 * Same fields as UserFollowReq plus a required yidunToken string.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFollowReq2(
    val userId: String,
    val roomId: String? = null,
    val yidunToken: String,
)
