/*
 * Payload that pairs an id and a room id with a user.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkRejectedNotify(
    val id: String,
    val roomId: String,
    val user: User
)
