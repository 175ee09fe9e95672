/*
 * Carries an outgoing chat request for Moshi; quotes defaults to null and useFree to false when
 * absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSendData(
    val roomId: String,
    val content: String?,
    val sticker: String?,
    val quotes: List<String>? = null,
    val level: Int,
    val useFree: Boolean = false,
) {
}
