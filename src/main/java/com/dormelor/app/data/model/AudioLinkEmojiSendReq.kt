/*
 * Carries a room id, an integer emojiId and a user id, none of them nullable.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkEmojiSendReq(
    val roomId: String,
    val emojiId: Int,
    val userId: String,
)
