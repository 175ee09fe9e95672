/*
 * Holds six required, non-null values that a generated Moshi adapter reads from and writes to
 * JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserKickedNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val streamer: Boolean,
    val msg: String,
    val forceExit: Boolean
)
