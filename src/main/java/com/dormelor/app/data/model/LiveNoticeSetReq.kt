/*
 * Request body with a required notice flag and user id.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveNoticeSetReq(
    val notice: Boolean,
    val userId: String,
)
