/*
 * Request body in which title, ext and connectSetting are required, while revokeQuitAgency falls
 * back to null when omitted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStartReq(
    val title: String,
    val ext: Map<String, String>,
    val connectSetting: RoomAudioLinkConfig,
    val revokeQuitAgency: Boolean? = null,
)
