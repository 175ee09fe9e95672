/*
 * Room emoji notice with an id, a roomId, from and to strings and an integer emojiId.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkPartyEmojiNotify(
    val id: String,
    val roomId: String,
    val from: String,
    val to: String,
    val emojiId: Int,
)
