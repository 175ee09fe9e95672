/*
 * Moshi JSON model of a live message that holds only its id.
 */
package com.dormelor.app.data.model.conversation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveMessage(
    val id: String
)
