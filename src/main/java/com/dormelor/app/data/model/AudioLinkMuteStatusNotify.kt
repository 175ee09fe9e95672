/*
 * Mute status notice with an id, a roomId and a required mute flag.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkMuteStatusNotify(
    val id: String,
    val roomId: String,
    val mute: Boolean,
)
