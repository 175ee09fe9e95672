/*
 * JSON request body holding a room id and the revokeQuitAgency flag, both required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkUserAcceptReq(
    val roomId: String,
    val revokeQuitAgency: Boolean,
)
