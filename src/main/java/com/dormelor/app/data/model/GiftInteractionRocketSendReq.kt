/*
 * Holds two required strings, roomId and yidunToken, with a Moshi-generated JSON adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftInteractionRocketSendReq(
    val roomId: String,
    val yidunToken: String
)
