/*
 * Pairs a room id with a mute flag, which Moshi serializes as JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkViewerMuteReq(
    val roomId: String,
    val mute: Boolean
)
