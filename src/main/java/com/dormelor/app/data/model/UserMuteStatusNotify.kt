/*
 * Holds an id, a mute flag and a room id, all required, mapped to JSON by Moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMuteStatusNotify(
    val id: String,
    val mute: Boolean,
    val roomId: String
)
