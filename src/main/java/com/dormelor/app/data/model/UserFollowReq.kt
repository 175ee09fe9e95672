/*
 * Follow request body, in which roomId is optional and defaults to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFollowReq(
    val userId: String,
    val roomId: String? = null,
)
