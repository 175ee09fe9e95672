/*
 * Bundles a requested flag, one user entry and a list of requester entries for exchange as JSON.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkViewerStatus(
    val requested: Boolean,
    val user: AudioLinkViewerUserInfo,
    val requesters: List<AudioLinkViewerUserInfo>
)
