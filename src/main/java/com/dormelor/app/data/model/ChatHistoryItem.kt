/*
 * Holds one chat history record for Moshi; quotes and skinId default to null when absent from
 * JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatHistoryItem(
    val id: String,
    val at: Long,
    val content: String?,
    val sticker: String?,
    val user: User,
    val quotes: List<User>? = null,
    val skinId: Int? = null,
) {
}
