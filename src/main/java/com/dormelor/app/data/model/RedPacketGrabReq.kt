/*
 * Request to grab a red packet; both string fields are required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedPacketGrabReq(
    val id: String,
    val yidunToken: String
)
