/*
 * JSON model pairing an id and a room id with a reason string.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkMsgNotify(
    val id: String,
    val roomId: String,
    val reason: String
)
