/*
 * Holds two string ids and a mute flag, all required, serialised to JSON by Moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMuteReq(
    val userId: String,
    val roomId: String,
    val mute: Boolean
)
