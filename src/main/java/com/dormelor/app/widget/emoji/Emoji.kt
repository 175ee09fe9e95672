/*
 * Holds one emoji record for Moshi; assetUrl concatenates EmojiManager.emojiDir, set and path with
 * no separators.
 */
package com.dormelor.app.widget.emoji

import com.squareup.moshi.JsonClass
import app.emoji.EmojiManager

@JsonClass(generateAdapter = true)
data class Emoji(
    val key: String,
    val set: String,
    val path: String,
    val emoji: String? = null
) {

    val assetUrl: String get() = EmojiManager.emojiDir + set + path
}
