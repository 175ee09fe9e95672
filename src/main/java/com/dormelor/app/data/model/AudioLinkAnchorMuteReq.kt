/*
 * Request payload pairing a userId string with a mute flag, read and written as JSON by Moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkAnchorMuteReq(
    val userId: String,
    val mute: Boolean
)
