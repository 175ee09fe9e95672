/*
 * Reference to a followed user by ID, with an optional remark that defaults to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowSlimItem(
    val userId: String,
    val remark: String? = null,
)
