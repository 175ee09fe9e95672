/*
 * Request body holding a room id and a flag for whether video is on.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkPartyGuestVideoSwitchReq(
    val roomId: String,
    val videoOn: Boolean
)
