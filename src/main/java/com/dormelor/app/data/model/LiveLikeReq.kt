/*
 * Holds a required integer count and a required roomId string.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveLikeReq(
    val count: Int,
    val roomId: String
)
